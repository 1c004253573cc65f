package com.evsanor.pressreader.android.reading.nativeflow.comments

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.CommentsService
import com.evsanor.pressreader.android.databinding.ArticleCommentsAddViewBinding
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CommentDataService
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentAttachment
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject

/**
 * The form for a new comment, a reply or an edit: its text and the photos picked for it (shown
 * as previews under the text).
 */
class AddCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var mCommentService: CommentDataService

    private val binding = ArticleCommentsAddViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val photos = ArrayList<Uri>()
    private var parentComment: Comment? = null
    private var editedComment: Comment? = null

    init {
        orientation = VERTICAL
        if (!isInEditMode) {
            ServiceLocator.getInstance().serviceComponent.inject(this)
        }
    }

    val text: String get() = binding.commentText.text.toString().trim()

    fun hasChanges(): Boolean = text.isNotEmpty() || photos.isNotEmpty()

    /** Starts a reply to the comment (or a new comment when null). */
    fun setParentComment(comment: Comment?) {
        parentComment = comment
        editedComment = null
        binding.commentText.setText("")
    }

    /** Starts editing the user's own comment. */
    fun edit(comment: Comment) {
        editedComment = comment
        parentComment = comment.parentComment
        binding.commentText.setText(comment.commentText)
    }

    fun attachPhoto(uri: Uri?) {
        uri ?: return
        photos.add(uri)
        val size = (64 * resources.displayMetrics.density).toInt()
        binding.attachmentList.addView(ImageView(context).apply {
            setImageURI(uri)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }, LayoutParams(size, size))
        binding.attachmentList.visibility = View.VISIBLE
    }

    fun showProgress(show: Boolean) {
        binding.uploadProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Sends the text (a new comment, a reply or the edit) and answers the updated thread; the caller clears the form. */
    fun post(service: Service?, thread: CommentsThread): Single<CommentsThread> {
        val edited = editedComment
        val text = text
        val picked = ArrayList(photos)
        // Each picked photo is uploaded first; the comment carries the uploaded files' ids. A photo
        // that fails to upload fails the post, so the form keeps it.
        return Single.fromCallable {
            picked.mapTo(ArrayList()) { uri ->
                val uploaded = context.contentResolver.openInputStream(uri)?.use { CommentsService.uploadImage(service, it, null) }
                CommentAttachment.parse(uploaded ?: throw IOException("Photo upload failed"))
            }
        }.subscribeOn(Schedulers.io())
            .flatMap { mCommentService.postComment(service, edited != null, thread, edited ?: parentComment, text, it) }
    }

    fun clear() {
        binding.commentText.setText("")
        photos.clear()
        binding.attachmentList.removeAllViews()
        binding.attachmentList.visibility = View.GONE
        parentComment = null
        editedComment = null
    }
}
