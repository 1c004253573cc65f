/*
 * Identifies a tweet by its id string, for use as a TableCellBlock.
 */
package app.content

data class Tweet(val tweetId: String):TableCellBlock
