/*
 * Renders a SponsorInfoBox from scratch on each render call. Every part is hidden when its data is
 * missing: the logo, the message title, the HTML message and the call-to-action button. Links in
 * the message and the button go to blockListener.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.content.SponsorInfoBox
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.ui.detail.view.ImageBlockView.Companion.setOrHide
import com.bumptech.glide.Glide

/**
 * The sponsor's box at the end of a sponsored article: logo, message and a call to action.
 */
class SponsorInfoBoxView(
    private val sponsorInfoBox: SponsorInfoBox,
    context: Context
) : LinearLayout(context) {

    var blockListener: DetailBlockListener? = null

    fun render() {
        orientation = VERTICAL
        removeAllViews()
        inflate(context, LayoutResources.detail_sponsor_infobox, this)
        val logo = findViewById<ImageView>(IdResources.sponsorLogoImageView)
        // Hidden when there is no logo; otherwise Glide loads it.
        logo.isVisible = sponsorInfoBox.logo != null
        sponsorInfoBox.logo?.let { Glide.with(logo).load(it).into(logo) }
        findViewById<TextView>(IdResources.sponsorMessageTitleTextView).setOrHide(sponsorInfoBox.messageTitle)
        findViewById<TextBlockView>(IdResources.sponsorMessageTextView).apply {
            isVisible = sponsorInfoBox.message != null
            // The listener must be set before setText, because setText picks its link handling
            // from it.
            blockListener = this@SponsorInfoBoxView.blockListener
            sponsorInfoBox.message?.let { setText(it) }
        }
        val link = sponsorInfoBox.callToAction?.link
        findViewById<Button>(IdResources.sponsorCallToActionButton).apply {
            // The button appears only when there is a link. Its label falls back to the link
            // itself.
            isVisible = link != null
            text = sponsorInfoBox.callToAction?.label ?: link
            // Inside this apply, blockListener is the box's own field and is read at tap time. The
            // link itself is fixed at render.
            setOnClickListener { link?.let { blockListener?.onLinkClicked(it) } }
        }
    }
}
