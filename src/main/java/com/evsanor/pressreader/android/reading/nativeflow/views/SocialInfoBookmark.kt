package com.evsanor.pressreader.android.reading.nativeflow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.evsanor.pressreader.android.databinding.ArticleSocialinfoBookmarkBinding
import com.evsanor.pressreader.android.view.AvatarView

/**
 * The comment a reader left when bookmarking an article, shown under the article card: the
 * reader's avatar and name and the quoted text.
 */
class SocialInfoBookmark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ArticleSocialinfoBookmarkBinding.inflate(LayoutInflater.from(context), this, true)

    val imgAvatar: AvatarView get() = binding.avatar
    val txtUsername: TextView get() = binding.username
    val txtText: TextView get() = binding.text
    val txtMore: TextView get() = binding.textMore
    val txtPostDate: TextView get() = binding.postDate
}
