package com.evsanor.pressreader.android.reading

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in reader opens an article's comments from the reader, posts (an empty post is refused),
 * likes, replies and deletes their comment.
 */
class ArticleCommentsTest : SignedInReaderTest() {

    @Test
    fun aReaderPostsVotesRepliesAndDeletesInTheArticlesThread() {
        val main = openMain()
        main.openArticleSignedIn("Neue Velowege in der Altstadt")
        settle { main.texts().contains("0 comments") }
        main.tap("0 comments")
        settle { main.screens().any { it is CommentsThreadDialogFragment && it.isResumed } }
        val thread = main.screens().filterIsInstance<CommentsThreadDialogFragment>().single().requireView()
        val add = thread.findViewById<View>(R.id.add_comment)
        settle { thread.findViewById<RecyclerView>(R.id.scroll_container).adapter != null } // a tap before the thread loads is ignored

        // The form opens; an empty post is refused and the thread stays empty.
        add.performClick()
        add.performClick()
        settle { false }
        assertEquals(emptyList<String>(), comments(thread))

        thread.findViewById<EditText>(R.id.comment_text).setText("Endlich Velowege")
        add.performClick()
        settle { comments(thread) == listOf("Endlich Velowege") }
        assertEquals(listOf("Endlich Velowege"), comments(thread))

        // A like is counted.
        row(thread, "Endlich Velowege").findViewById<View>(R.id.ll_vote_up).performClick()
        settle { row(thread, "Endlich Velowege").findViewById<TextView>(R.id.vote_up_count).text.toString() == "1 likes" }
        assertEquals("1 likes", row(thread, "Endlich Velowege").findViewById<TextView>(R.id.vote_up_count).text.toString())

        // A reply goes under it, addressed to the comment's author.
        (row(thread, "Endlich Velowege").findViewById<View>(R.id.reply).parent as View).performClick()
        settle { true } // the row's handler opens the reply form
        thread.findViewById<EditText>(R.id.comment_text).setText("Und die Parkplätze?")
        add.performClick()
        settle { comments(thread).size == 2 }
        assertEquals(listOf("Endlich Velowege", "@reader Und die Parkplätze?"), comments(thread))

        // Its author deletes the reply from its menu.
        row(thread, "@reader Und die Parkplätze?").findViewById<View>(R.id.context_menu).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.let { findView(it) { v -> v is ListView } } as ListView
        val delete = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == "Delete comment" }
        menu.performItemClick(null, delete, menu.adapter.getItemId(delete))
        settle { comments(thread).contains("This comment was deleted") }
        assertEquals(listOf("Endlich Velowege", "This comment was deleted"), comments(thread))

        main.onBackPressed()
        main.signOut()
    }

    private fun comments(thread: View): List<String> {
        val list = thread.findViewById<RecyclerView>(R.id.scroll_container)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.text)?.text?.toString() }
    }

    private fun row(thread: View, text: String): View {
        val list = thread.findViewById<RecyclerView>(R.id.scroll_container)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text)?.text?.toString() == text }
    }
}
