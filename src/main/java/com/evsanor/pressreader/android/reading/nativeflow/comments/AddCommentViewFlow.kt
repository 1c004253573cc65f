package com.evsanor.pressreader.android.reading.nativeflow.comments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evsanor.pressreader.android.databinding.ArticleFlowAddCommentBinding

/**
 * The add-comment screen pushed onto the reading flow: a toolbar over the comment form. Going
 * back is held while the form has unsent text or photos.
 */
class AddCommentViewFlow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = ArticleFlowAddCommentBinding.inflate(LayoutInflater.from(context), this, true)

    val addCommentView: AddCommentView get() = binding.addCommentView

    fun hasChanges(): Boolean = binding.addCommentView.hasChanges()
}
