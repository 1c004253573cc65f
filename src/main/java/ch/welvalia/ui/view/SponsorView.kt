/*
 * Binds the sponsor row from the sponsor of an ImageRequest. The whole row, the logo and the text
 * each show or hide on their own, so every bind resets all three. The row's tap listener is
 * replaced on each bind.
 */
package ch.welvalia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.timing.ImageRequest
import app.ui.widgets.LinkClickListener
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import com.bumptech.glide.Glide

/**
 * The sponsor line of a teaser or an article: the sponsor's logo or its text; a tap opens the
 * sponsor's link. Hidden when there is no sponsor.
 */
class SponsorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is inflated into this view, so the finds in bind look up its children.
        inflate(context, LayoutResources.view_sponsor, this)
    }

    fun bind(listener: LinkClickListener?, model: ImageRequest?) {
        val sponsor = model?.sponsor
        // A sponsor with neither a logo nor a non-blank text hides the row, but its views are
        // still bound below.
        isVisible = sponsor != null && (sponsor.logo != null || !sponsor.text.isNullOrBlank())
        if (sponsor == null) return
        val logo = findViewById<ImageView>(IdResources.sponsor_logo)
        logo.isVisible = sponsor.logo != null
        // The sponsor text describes the logo for accessibility, even when the text view itself is
        // hidden.
        logo.contentDescription = sponsor.text
        sponsor.logo?.let { Glide.with(logo).load(it).into(logo) }
        // Sizes are in dp: at a density of 2.5 an ICON logo is 50 px high and any other kind is
        // 100 px.
        val size = if (model.kind == ImageRequest.Kind.ICON) 20 else 40
        logo.layoutParams = logo.layoutParams.apply { height = (size * resources.displayMetrics.density).toInt() }
        findViewById<TextView>(IdResources.sponsor_text).apply {
            text = sponsor.text
            isVisible = !sponsor.text.isNullOrBlank()
        }
        val link = sponsor.link
        // A tap is wired only when there is both a link and a listener. Otherwise the listener is
        // cleared, so a view bound again does not keep an earlier sponsor's link.
        setOnClickListener(if (link != null && listener != null) ({ listener.onLinkClicked(link) }) else null)
        isClickable = link != null
    }
}
