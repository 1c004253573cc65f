package com.evsanor.pressreader.android.reading

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.dialog.BookmarkCollectionsDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * Issue 18 job 5: from the article reader's tools, a signed-in reader bookmarks the article into a collection they
 * create.
 */
class ArticleToolsTest : SignedInReaderTest() {

    @Test
    fun aReaderBookmarksTheArticleIntoANewCollection() {
        val main = openMain()
        val reader = main.openArticleSignedIn("Neue Velowege in der Altstadt")
        settle { main.texts().contains("Anna Keller") }
        val tools = (reader.requireView() as ArticlesView).articleToolsBlock

        // Bookmark: a new collection "Reise", chosen, and the bookmark saved into it.
        tools.getChildAt(0).performClick()
        settle { (ShadowDialog.getLatestDialog() as? BookmarkCollectionsDialog)?.let { text(it.window!!.decorView, "Create new collection") } != null }
        val dialog = ShadowDialog.getLatestDialog() as BookmarkCollectionsDialog
        text(dialog.window!!.decorView, "Create new collection")!!.performClick()
        dialog.findViewById<TextInputLayout>(R.id.label_name).editText!!.setText("Reise")
        dialog.findViewById<View>(R.id.create_label_button).performClick()
        settle { collection(dialog, "Reise") != null }
        (collection(dialog, "Reise")!!.parent.parent as View).findViewById<CheckBox>(R.id.selection).performClick()
        dialog.findViewById<View>(R.id.dialog_done).performClick()
        val collections = "http://127.0.0.1:18082/collections/?accessToken=token-reader@example.org"
        settle { URL(collections).readText().contains("\"count\":1") }
        assertTrue(URL(collections).readText(), URL(collections).readText().contains("\"name\":\"Reise\",\"type\":0,\"isPublic\":false,\"count\":1"))

        main.signOut()
    }

    private fun text(view: View, text: String): View? = findView(view) { it is TextView && it.text.toString() == text }

    /** The name of a collection's row in the bookmark dialog. */
    private fun collection(dialog: BookmarkCollectionsDialog, name: String): View? =
        findView(dialog.window!!.decorView) { it.id == R.id.label_name && it is TextView && it.text.toString() == name }
}
