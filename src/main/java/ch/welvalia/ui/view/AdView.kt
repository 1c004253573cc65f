package ch.welvalia.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.AdItem
import ch.welvalia.ui.detail.view.BlockView

/**
 * The place of an ad in an article, an author page or a list. No ad network is called here: the
 * view keeps its placement and shows a plain "Publicité" box of the placement's first size
 * (e.g. "300x250"); renderAd = false keeps it empty.
 */
class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val renderAd: Boolean = false
) : FrameLayout(context, attrs), BlockView {

    var adItem: AdItem? = null
        private set

    fun bind(adItem: AdItem) {
        this.adItem = adItem
        removeAllViews()
        if (!renderAd) return
        val density = resources.displayMetrics.density
        val size = adItem.adSizes.firstOrNull()?.split("x")?.mapNotNull { it.trim().toIntOrNull() }
        addView(TextView(context).apply {
            text = "Publicité"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5))
            setTextColor(Color.rgb(0x55, 0x55, 0x55))
        }, LayoutParams(
            size?.getOrNull(0)?.let { (it * density).toInt() } ?: LayoutParams.MATCH_PARENT,
            size?.getOrNull(1)?.let { (it * density).toInt() } ?: (250 * density).toInt(),
            Gravity.CENTER_HORIZONTAL
        ))
    }

    override fun getView(): View = this

    override fun start() {
        adItem?.adRequested = true
    }

    override fun stop() {
        adItem?.visible = false
    }

    override fun pause() {}

    override fun release() {
        removeAllViews()
    }

    override fun visible() {
        adItem?.visible = true
    }
}
