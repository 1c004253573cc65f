/*
 * Builds a Tweet from the tweetId attribute, returning null when the attributes are missing or the
 * id is null or empty.
 */
package app.mapper

import app.content.Tweet
import ch.welvalia.data.datasource.mapper.content.Attrs
import ch.welvalia.data.datasource.mapper.content.Content
import javax.inject.Inject

class TweetMapper @Inject constructor() {

    fun toTweet(attrs: Attrs?): Tweet? {
        val attrs = attrs ?: return null
        val id = attrs.tweetId?.takeIf { it.isNotEmpty() } ?: return null
        return Tweet(id)
    }

    fun toTweet(content: Content): Tweet? = toTweet(content.attrs)
}
