package com.evsanor.pressreader.android.reading

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.translation.TranslatedPopup
import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.dialog.CopyArticleDialog
import com.evsanor.pressreader.android.view.listview.CommonListItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the e-paper tab, the article reader's popup (SmartPopupWindow on SmartPopupActionsConfig) copies
 * the article's text and translates it (TranslationLanguagesDialogBuilder); the translation badge opens TranslatedPopup.
 */
class ArticlePopupTest : SignedInReaderTest() {

    @Test
    fun thePopupCopiesTheArticleAndTranslatesIt() {
        // Translation is a subscriber's: the reader's subscription to every paid title (the test's own call) is unlimited.
        listOf("welv", "wsun").forEach { app.epaper.subscribe("reader@example.org", it) }
        val main = openMain()
        val reader = main.openArticleSignedIn("Neue Velowege in der Altstadt")
        settle { main.texts().contains("Anna Keller") && ServiceLocator.getInstance().translationController.isTranslationEnabled.value == true }
        val more = (reader.requireView() as ArticlesView).articleToolsBlock.getChildAt(4)

        // Copy: the article's title and text, selectable.
        popupAction(more, "Copy")
        val copy = ShadowDialog.getLatestDialog() as CopyArticleDialog
        settle { text(copy.window!!.decorView) { it.contains("Die Stadt baut bis zum Sommer") } != null }
        assertTrue(text(copy.window!!.decorView) { it.contains("Neue Velowege in der Altstadt") && it.contains("ohne Gegenstimme") } != null)
        copy.dismiss()

        // Translate: the languages the client configuration pairs with German; English translates the article.
        popupAction(more, "Translate")
        val languages = ShadowDialog.getLatestDialog()
        val list = findView(languages.window!!.decorView) { it is ListView } as ListView
        val english = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "English" }
        list.performItemClick(list.adapter.getView(english, null, list), english, list.adapter.getItemId(english))
        settle { main.texts().any { it.startsWith("[en] Die Stadt baut") } }
        assertTrue(main.texts().toString(), main.texts().contains("[en] Neue Velowege in der Altstadt"))

        // The badge tells of the translation; tapped, the translated popup says into what.
        val badge = (reader.requireView() as ArticlesView).currentArticleView!!.findViewById<View>(R.id.translation_badge)
        settle { badge.isShown }
        findView(badge) { it.id == R.id.badge_container }!!.performClick()
        settle { true }
        val translated = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("$translated", translated is TranslatedPopup && translated.isShowing)
        assertTrue(text(translated!!.contentView) { it.contains("English") } != null)
        translated.dismiss()

        // Back to the original while a French translation is still on its way: the original stays.
        val page = (reader.requireView() as ArticlesView).currentArticleView!!
        page.translate(Translation("fr", "Français", null))
        page.translate(Translation("de", "Deutsch", null))
        settle { main.texts().any { it.startsWith("[fr] ") } }
        assertTrue(main.texts().toString(), main.texts().contains("Neue Velowege in der Altstadt") && page.getTranslatedLanguageIso() == null)

        main.signOut()
    }

    /** Opens the article's popup from the reader's More tool and taps the action with that title. */
    private fun popupAction(more: View, title: String) {
        more.performClick()
        settle { (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as? SmartPopupWindow)?.isShowing == true }
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView as ListView
        val actions = list.adapter
        val position = (0 until actions.count).first { (actions.getItem(it) as CommonListItem).mTitle == title }
        actions.getView(position, null, list).performClick()
        settle { true }
    }

    private fun text(view: View, match: (String) -> Boolean): View? = findView(view) { it is TextView && match(it.text.toString()) }
}
