package com.evsanor.pressreader.android.reading

import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

/**
 * From the article reader's tools, a signed-in reader bookmarks the article into a collection they
 * create.
 */
class ArticleToolsTest : SignedInReaderTest() {

    @Test
    fun aReaderBookmarksTheArticleIntoANewCollection() {
        val main = openMain()
        val reader = main.openArticleSignedIn("Neue Velowege in der Altstadt")
        settle { main.texts().contains("Anna Keller") }

        // Bookmark: a new collection "Reise", chosen, and the bookmark saved into it.
        bookmarkIntoNewCollection(reader, "Reise")
        val collections = "http://127.0.0.1:18082/collections/?accessToken=token-reader@example.org"
        settle { URL(collections).readText().contains("\"count\":1") }
        assertTrue(URL(collections).readText(), URL(collections).readText().contains("\"name\":\"Reise\",\"type\":0,\"isPublic\":false,\"count\":1"))

        main.signOut()
    }
}
