package app.content

/**
 * One block of an article's body, as the content mappers build it and the detail renderers show it.
 */
interface ContentBlock
