/*
 * Drives the home feed end to end: it taps an article's title, checks that the reader shows that
 * article's body, author and section, then presses the reader toolbar's next button and checks the
 * following article's body, author and section in the same way.
 */
package com.evsanor.pressreader.android.reading

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import org.junit.Assert.assertTrue
import org.junit.Test

/** A home-feed article opens in the article reader with its body, and the reader goes on to the next one. */
class ArticleReaderTest : EpaperAppTest() {

    @Test
    fun aHomeFeedArticleOpensInTheReaderAndTheNextFollows() {
        val main = openMainWithService()
        settle { main.texts().contains("Neue Velowege in der Altstadt") }
        main.tap("Neue Velowege in der Altstadt")
        // The author's name showing is the sign that the reader has opened; checking the texts
        // before that could fail on the feed.
        settle { main.texts().contains("Anna Keller") }
        val body = "Die Stadt baut bis zum Sommer drei neue Velowege durch die Altstadt.\n\n" +
            "Der Gemeinderat hat den Kredit am Dienstag ohne Gegenstimme bewilligt."
        // The body is matched as one text with its two paragraphs joined by a blank line, and the
        // failure message lists every shown text.
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf(body, "Anna Keller", "Region")))
        // single() fails the test unless exactly one ArticleFragment is on screen.
        val reader = main.screens().filterIsInstance<ArticleFragment>().single()

        (reader.requireView() as ArticlesView).topToolbar.menu.findItem(R.id.toolbar_btn_next).actionView!!.performClick()
        val next = "Das Parlament hat das Budget 2027 mit einem kleinen Überschuss angenommen.\n\nDie Steuern bleiben unverändert."
        settle { main.texts().contains("Marco Frei") }
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf(next, "Marco Frei", "Politik")))
    }
}
