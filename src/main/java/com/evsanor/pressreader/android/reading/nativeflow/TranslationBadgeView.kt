/*
 * Shows the translation status of a view as a badge. bind maps a Resource<Boolean> to one of three
 * looks: a spinner with the "translating" text while loading, the "translated" text once it has
 * loaded with true, or the whole view hidden for false or any other state. The mode field decides
 * whether the image icon takes part, since only in AUTO_TRANSLATION mode is it shown on success
 * and hidden while translating. Clicks set on this view are forwarded to the inner badge
 * container.
 */
package com.evsanor.pressreader.android.reading.nativeflow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource

/**
 * Badge displays translation status.
 * */
class TranslationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val badgeContainer: View
    private val textView: AppCompatTextView
    private val imageView: ImageView
    private val progressBar: ProgressBar

    /**
     * Mode is read again on each state switch, so it must be set before bind is called for it to
     * affect that state.
     */
    var mode = Mode.DEFAULT

    init {
        // With attachToRoot set to true the layout's views become children of this
        // ConstraintLayout, so the lookups below find them.
        val view = LayoutInflater.from(context).inflate(R.layout.view_translation_badge, this, true)
        badgeContainer = view.findViewById(R.id.badge_container)
        textView = view.findViewById(R.id.text_view)
        imageView = view.findViewById(R.id.image_view)
        imageView.visibility = View.GONE
        progressBar = view.findViewById(R.id.progress_bar)
        progressBar.visibility = View.GONE

        imageView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    private fun hideBadge() {
        visibility = View.GONE
    }

    /**
     * Clicks are handled by the badge container.
     * */
    override fun setOnClickListener(listener: OnClickListener?) {
        badgeContainer.setOnClickListener(listener)
    }

    private fun switchToTranslated() {
        if (mode == Mode.AUTO_TRANSLATION) {
            // In DEFAULT mode nothing makes the image visible, because init hides it and only this
            // branch shows it.
            imageView.visibility = View.VISIBLE
        }
        progressBar.visibility = View.GONE
        textView.text = context.getString(R.string.translation_badge_translated)
        visibility = View.VISIBLE
    }

    private fun switchToTranslating() {
        if (mode == Mode.AUTO_TRANSLATION) {
            imageView.visibility = View.GONE
        }
        progressBar.visibility = View.VISIBLE
        textView.text = context.getString(R.string.translation_badge_translating)
        visibility = View.VISIBLE
    }

    fun bind(resource: Resource<Boolean>) {
        // Loading is checked first, whatever its data. Loaded with false, and any other Resource
        // subtype, hide the badge.
        if (resource is Resource.Loading) {
            switchToTranslating()
        } else if (resource is Resource.Loaded) {
            if (resource.data) {
                switchToTranslated()
            } else {
                hideBadge()
            }
        } else {
            hideBadge()
        }
    }

    val isAutoTranslationMode: Boolean
        get() = mode == Mode.AUTO_TRANSLATION

    /**
     * In [AUTO_TRANSLATION] mode the image is shown once the translation is done.
     * */
    enum class Mode {
        AUTO_TRANSLATION,
        DEFAULT
    }
}
