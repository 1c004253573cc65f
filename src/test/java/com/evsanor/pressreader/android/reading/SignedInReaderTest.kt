package com.evsanor.pressreader.android.reading

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.reading.nativeflow.dialog.BookmarkCollectionsDialog
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog

/** The text reader's tests of a signed-in reader: the stand-in's registered reader signs in and opens an article. */
abstract class SignedInReaderTest : EpaperAppTest() {

    /** More -> Sign in (the SDK's sign-in screen) as reader@example.org, then Home and the article with that title. */
    protected fun Main.openArticleSignedIn(title: String): ArticleFragment {
        // An earlier test that failed before signing out leaves the reader signed in.
        if (ServiceLocator.getInstance().serviceManager.primaryService?.isRegisteredUser == true) signOut()
        signInFromMore("reader@example.org")
        settle { texts().contains("Sign out") }
        tap("Home")
        settle { texts().contains(title) }
        tap(title)
        settle { screens().any { it is ArticleFragment && it.isResumed } }
        return screens().filterIsInstance<ArticleFragment>().single()
    }

    /** The article's bookmark tool: a new collection of that name, chosen, and Done (the dialog given back). */
    protected fun bookmarkIntoNewCollection(reader: ArticleFragment, name: String): BookmarkCollectionsDialog {
        (reader.requireView() as ArticlesView).articleToolsBlock.getChildAt(0).performClick()
        settle { (ShadowDialog.getLatestDialog() as? BookmarkCollectionsDialog)?.let { text(it.window!!.decorView, "Create new collection") } != null }
        val dialog = ShadowDialog.getLatestDialog() as BookmarkCollectionsDialog
        text(dialog.window!!.decorView, "Create new collection")!!.performClick()
        dialog.findViewById<TextInputLayout>(R.id.label_name).editText!!.setText(name)
        dialog.findViewById<View>(R.id.create_label_button).performClick()
        settle { collection(dialog, name) != null }
        (collection(dialog, name)!!.parent.parent as View).findViewById<CheckBox>(R.id.selection).performClick()
        dialog.findViewById<View>(R.id.dialog_done).performClick()
        return dialog
    }

    private fun text(view: View, text: String): View? = findView(view) { it is TextView && it.text.toString() == text }

    /** The name of a collection's row in the bookmark dialog. */
    private fun collection(dialog: BookmarkCollectionsDialog, name: String): View? =
        findView(dialog.window!!.decorView) { it.id == R.id.label_name && it is TextView && it.text.toString() == name }

    /** Signs the reader out again: the SDK's state outlives the test. */
    protected fun Main.signOut() {
        repeat(3) {
            if (screens().any { it is ArticleFragment }) onBackPressed()
            settle { true }
        }
        tap("More")
        signOutHere()
    }

    private fun Main.signOutHere() {
        settle { texts().contains("Sign out") }
        tap("Sign out")
        settle { texts().contains("Sign in") && ServiceLocator.getInstance().serviceManager.primaryService?.isDeviceAccount == true }
    }
}
