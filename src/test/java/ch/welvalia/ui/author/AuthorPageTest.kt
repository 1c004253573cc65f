package ch.welvalia.ui.author

import android.app.Activity
import android.content.Intent
import android.view.View
import ch.welvalia.R
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.gallery.ReadingScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The author page: from an article's author to the author's biography and articles (read through
 * the author repository from the content stand-in), and the author's e-mail address.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorPageTest : ReadingScreenTest() {

    @Test
    fun anArticlesAuthorOpensTheBiographyAndTheAuthorsArticles() {
        mainOn("Suisse").tap("Les glaciers ont perdu 3% de leur volume")
        follow(DetailActivity::class.java).tap("Claire Dufour")
        val author = follow(Class.forName("ch.welvalia.ui.activity.author.AuthorActivity").asSubclass(Activity::class.java))

        val hers = "Un festival d'hiver à Montreux"
        assertTrue(author.texts().toString(), settle { author.texts().any { it.endsWith(hers) } })
        assertTrue(author.texts().toString(), "Journaliste à la rubrique Suisse." in author.texts())
        // None of the other author's articles.
        assertTrue(author.texts().toString(), author.texts().none { it.contains("Accord trouvé sur le marché de l'électricité") })

        author.findViewById<View>(R.id.author_email_btn).performClick()
        val mail = started().last()
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:a1@localhost", mail.dataString)
    }
}
