package app.item

/**
 * A content item the app shows on a screen of its own (an article's detail).
 */
interface Item
