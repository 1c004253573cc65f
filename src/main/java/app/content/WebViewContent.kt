package app.content

/**
 * A block shown in a web view (embed, tweet, Flourish chart).
 */
interface WebViewContent : ContentBlock
