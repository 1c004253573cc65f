package com.evsanor.pressreader.android.reading.nativeflow.model

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A bookmark's comment is read from the bookmark entry, so the article keeps its social info.
 */
class SocialInfoTest {

    @Test
    fun aBookmarksCommentIsReadFromItsEntry() {
        val info = SocialInfo.parse(JsonParser.parseString(
            """{"Bookmarks":[{"Comment":"Worth a read","Labels":[{"Name":"Velo"}],
               "UserProfile":{"Nickname":"anna","PhotoUrl":"http://127.0.0.1/a.png"}}]}"""))

        val bookmark = info!!.articleBookmarks.firstBookmark
        assertEquals("Worth a read", bookmark.commentText)
        assertEquals("anna", bookmark.authorNickname)
        assertEquals(setOf("Velo"), info.articleBookmarks.collections)
    }
}
