/*
 * Shows an article's comment thread in a RecyclerView and carries out what its rows ask for.
 * loadThread fetches the thread on an io thread, and showThread receives it on the main thread,
 * keeps it in thread and installs a new CommentThreadAdapter that is given the handler. Rows post
 * messages to that handler, and onThreadMessage turns each into a service call or a subclass hook;
 * the vote and delete calls reload the whole thread when they succeed. service, article and thread
 * are state shared by loading and message handling, and every subscription goes into disposables,
 * which is cleared when the view leaves the window.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CommentDataService
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.SocialDataService
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.CommentThreadAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * An article's comment thread in a list: loads it, and carries out what its rows ask for through
 * the adapter's handler (votes, delete, share, copy, report); replying and editing are the
 * subclass's.
 */
abstract class BaseCommentsThreadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var mCommentsService: CommentDataService

    @Inject
    lateinit var mAppConfiguration: AppConfiguration

    protected var service: Service? = null
    protected var article: Article? = null
    protected var thread: CommentsThread? = null
    protected val disposables = CompositeDisposable()

    /**
     * Bound to the main looper, so row messages are handled on the UI thread; returning true marks
     * each message as consumed.
     */
    private val handler = Handler(Looper.getMainLooper()) { message ->
        onThreadMessage(message)
        true
    }

    init {
        if (!isInEditMode) {
            ServiceLocator.getInstance().serviceComponent.inject(this)
        }
    }

    protected abstract val list: RecyclerView

    protected abstract fun showProgress(show: Boolean)

    protected abstract fun onReply(comment: Comment)

    protected abstract fun onEdit(comment: Comment)

    protected open fun onThreadLoaded(thread: CommentsThread) = Unit

    protected open fun onError(error: Throwable) {
        Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * service and article are stored before the request so reload can repeat it. On failure only
     * the progress is hidden and onError runs, so thread and the list keep whatever they showed
     * before.
     */
    protected fun loadThread(service: Service?, article: Article) {
        this.service = service
        this.article = article
        showProgress(true)
        disposables.add(
            mCommentsService.getArticleThread(service, article)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded -> showThread(loaded) }, { error ->
                    showProgress(false)
                    onError(error)
                })
        )
    }

    /**
     * The layout manager is created only when none is set, so one already given to the list is
     * kept. A fresh adapter is built for every thread, including threads returned after a post.
     */
    protected fun showThread(loaded: CommentsThread) {
        thread = loaded
        showProgress(false)
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(context)
        }
        list.adapter = CommentThreadAdapter(loaded, handler, service, true)
        onThreadLoaded(loaded)
    }

    /**
     * Does nothing until loadThread has stored an article.
     */
    private fun reload() {
        article?.let { loadThread(service, it) }
    }

    /**
     * Messages that arrive before any thread has loaded are dropped. message.what picks the
     * action. For an article vote the vote value travels in arg1. For comment vote and delete, obj
     * must be a CommentThreadAdapter.CommentInfo; for the other actions it must be a Comment, and
     * any other type throws ClassCastException here.
     */
    private fun onThreadMessage(message: Message) {
        val current = thread ?: return
        when (message.what) {
            MSG_ARTICLE_VOTE -> article?.let { voted ->
                disposables.add(
                    SocialDataService().articleVote(voted, message.arg1, service)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ reload() }, ::onError)
                )
            }
            MSG_COMMENT_VOTE -> disposables.add(
                mCommentsService.voteForPost(service, current.issueId, message.obj as CommentThreadAdapter.CommentInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ reload() }, ::onError)
            )
            MSG_DELETE -> disposables.add(
                mCommentsService.deletePost(service, current.issueId, current.articleId, (message.obj as CommentThreadAdapter.CommentInfo).comment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ reload() }, ::onError)
            )
            // Reply and edit are left to the subclass; nothing is sent to the server at this
            // point.
            MSG_REPLY -> onReply(message.obj as Comment)
            MSG_EDIT -> onEdit(message.obj as Comment)
            // The link is fetched first and only then offered through a system chooser of apps
            // that accept plain text.
            MSG_SHARE -> {
                val comment = message.obj as Comment
                disposables.add(
                    mCommentsService.getShareLink(service, current.articleId, comment.commentKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ link ->
                            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                            context.startActivity(Intent.createChooser(intent, null))
                        }, ::onError)
                )
            }
            // Copies the comment's text on the UI thread with no server call and no reload.
            MSG_COPY -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, (message.obj as Comment).commentText))
            }
            // Success does nothing visible and the thread is not reloaded.
            MSG_REPORT -> disposables.add(
                mCommentsService.report(service, current.articleId, (message.obj as Comment).postId, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, ::onError)
            )
        }
    }

    /**
     * clear rather than dispose, so the same CompositeDisposable still accepts subscriptions if
     * the view is attached and loaded again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    /**
     * The adapter must send exactly these values as message.what; any other value falls through
     * the when and is ignored.
     */
    companion object {
        const val MSG_ARTICLE_VOTE = 100000
        const val MSG_COMMENT_VOTE = 100001
        const val MSG_DELETE = 100002
        const val MSG_REPLY = 100003
        const val MSG_EDIT = 100004
        const val MSG_SHARE = 100005
        const val MSG_COPY = 100008
        const val MSG_REPORT = 100009
    }
}
