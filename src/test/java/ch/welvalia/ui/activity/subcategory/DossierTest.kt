/*
 * Opens a dossier's teaser from the home tab and checks that the opened list holds the dossier's
 * articles only.
 */
package ch.welvalia.ui.activity.subcategory

import ch.welvalia.ui.activity.main.SubcategoryActivity
import ch.welvalia.ui.gallery.ReadingScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dossier: its teaser on the home page opens the dossier's own list of articles. */
@RunWith(RobolectricTestRunner::class)
class DossierTest : ReadingScreenTest() {

    @Test
    fun aDossierTeaserOpensTheDossiersArticles() {
        mainOn("À la une").tap("Les glaciers fondent")
        val dossier = follow(SubcategoryActivity::class.java)

        val articles = listOf("Les glaciers ont perdu 3% de leur volume", "L'hiver des glaciers")
        // The message prints the screen's texts, so a failure shows what the list held when
        // settling gave up.
        assertTrue(dossier.texts().toString(), settle { dossier.texts().containsAll(articles) })
        // An article from the Suisse section must be absent, so the list is the dossier's and not
        // the whole section's.
        assertTrue(dossier.texts().toString(), "Le Léman Express fête ses cinq ans" !in dossier.texts())
    }
}
