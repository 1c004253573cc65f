package app.content

/**
 * A web block that can also stand in a table cell.
 */
interface TableCellBlock : WebViewContent
