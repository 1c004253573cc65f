/*
 * Opens a home-feed article and then its Similar articles list, and checks that the list shows an
 * article of another section. It goes back to the article and opens the list again, then opens the
 * listed article and checks that its reader is stacked on the first one.
 */
package com.evsanor.pressreader.android.reading

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reader's "Similar articles" lists the articles of the same issue or section, and one opens. */
class SimilarArticlesTest : EpaperAppTest() {

    @Test
    fun theSimilarArticlesOfAnArticleListAndOpen() {
        val main = openMainWithService()
        settle { main.texts().contains("Neue Velowege in der Altstadt") }
        main.tap("Neue Velowege in der Altstadt")
        settle { main.texts().contains("Similar articles") }
        main.tap("Similar articles")
        // Requiring both the DataProviderFragment and the listed title means the list's data has
        // arrived, not only its screen.
        settle { main.screens().any { it is DataProviderFragment } && main.texts().contains("Budget 2027 angenommen") }
        assertTrue(main.texts().toString(), main.texts().contains("Budget 2027 angenommen"))
        // Its back arrow goes back to the article; its "Similar articles" opens them again.
        findView(main.window.decorView) { it.id == R.id.homeIcon && it.isShown }!!.performClick()
        // The list screen must be gone, with the article still under it, before Similar articles
        // is tapped again.
        settle { main.screens().none { it is DataProviderFragment } }
        assertTrue(main.screens().toString(), main.screens().none { it is DataProviderFragment } && main.screens().any { it is ArticleFragment })
        main.tap("Similar articles")
        settle { main.screens().any { it is DataProviderFragment } && main.texts().contains("Budget 2027 angenommen") }

        main.tap("Budget 2027 angenommen")
        settle { main.texts().contains("Marco Frei") }
        // Two ArticleFragment screens are expected, because the first article stays under the one
        // opened from the list.
        assertEquals(2, main.screens().filterIsInstance<ArticleFragment>().size)
        assertTrue(main.texts().toString(), main.texts().contains("Marco Frei"))
    }
}
