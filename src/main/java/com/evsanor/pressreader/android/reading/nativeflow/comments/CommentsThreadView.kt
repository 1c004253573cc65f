/*
 * Builds the comments screen of one article on top of BaseCommentsThreadView: a toolbar, the
 * thread list and the add-comment form, switched through commentsViewSwitcher (child 0 is the
 * list, child 1 is the form). showArticle sets the title and loads the thread. Row requests to
 * reply or edit prepare the form and switch to it. The add button either opens the form or posts
 * it; the posted result replaces the shown thread, and every loaded thread updates the article's
 * comment count for the listener.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.databinding.ArticleCommentsLayoutBinding
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The comments screen of an article: its toolbar, the thread and the form to add a comment. Only
 * a signed-in user may write; otherwise the listener is asked for authorization.
 */
class CommentsThreadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCommentsThreadView(context, attrs) {

    interface Listener {
        fun dismiss()
        fun requestAuthorization()
        fun updateCommentsCount(article: Article)
    }

    private val binding = ArticleCommentsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Listener? = null

    /**
     * The base class installs its layout manager and adapter on this RecyclerView.
     */
    override val list: RecyclerView get() = binding.scrollContainer

    init {
        binding.dialogBack.setOnClickListener { listener?.dismiss() }
        binding.addComment.setOnClickListener { onAddComment() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun showArticle(service: Service?, article: Article, checkedCommentId: String?) {
        binding.toolbarTitle.text = article.title?.text ?: ""
        loadThread(service, article)
    }

    /**
     * The form is shown straight away, before the thread has finished loading.
     */
    fun showCommentReply(service: Service?, article: Article, comment: Comment) {
        showArticle(service, article, comment.postId)
        onReply(comment)
    }

    fun uploadImage(uri: Uri?) = binding.addCommentView.attachPhoto(uri)

    override fun showProgress(show: Boolean) {
        binding.progressMessage.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Both reply and edit reset the form's target before showing it, so a later post goes to the
     * right comment.
     */
    override fun onReply(comment: Comment) {
        binding.addCommentView.setParentComment(comment)
        binding.commentsViewSwitcher.displayedChild = 1
    }

    override fun onEdit(comment: Comment) {
        binding.addCommentView.edit(comment)
        binding.commentsViewSwitcher.displayedChild = 1
    }

    /**
     * Writes the new total onto the shared Article object itself, then tells the listener so other
     * screens can show it.
     */
    override fun onThreadLoaded(thread: CommentsThread) {
        article?.let {
            it.commentsCount = thread.totalCommentCount
            listener?.updateCommentsCount(it)
        }
    }

    /**
     * Does nothing until a thread has loaded. A missing service or a device account counts as
     * signed out, and the listener is asked for authorization instead. On the list page the first
     * tap opens an empty form for a new top-level comment; only a tap while the form shows sends
     * it. On success the form is cleared, the list returns and the server's returned thread is
     * shown without another request. On failure the form keeps its text and photos.
     */
    private fun onAddComment() {
        val current = thread ?: return
        if (service == null || service?.isDeviceAccount == true) {
            listener?.requestAuthorization()
            return
        }
        if (binding.commentsViewSwitcher.displayedChild == 0) {
            binding.addCommentView.setParentComment(null)
            binding.commentsViewSwitcher.displayedChild = 1
            return
        }
        binding.addCommentView.showProgress(true)
        disposables.add(
            binding.addCommentView.post(service, current)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updated ->
                    binding.addCommentView.showProgress(false)
                    binding.addCommentView.clear()
                    binding.commentsViewSwitcher.displayedChild = 0
                    showThread(updated)
                }, { error ->
                    binding.addCommentView.showProgress(false)
                    onError(error)
                })
        )
    }
}
