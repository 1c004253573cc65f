/*
 * show fills a page view: it sets the label, marks the view current or not, and then either paints
 * the controller's cached bitmap at once or subscribes to the controller's image load and paints
 * its result on the main thread. The views come lazily from inflateViews, so a subclass changes
 * the layout only by overriding that method. At most one load is kept in loading, and it is
 * disposed on each new show and on detach.
 */
package com.evsanor.pressreader.android.pageslider

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.newspaperview.databinding.PageSliderPageBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * A page's thumbnail in the slider: the page image (PageSliderController's cache, the page images or
 * a thumbnail rendered from the PDF), tinted while it is only a preview, its number (or a section's
 * name) and a mark under the current page.
 */
open class PageSliderPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The four views every layout must supply, so show and setImage work the same on the full and
     * the compact layout.
     */
    protected open class Views(val image: ImageView, val tint: View, val number: TextView, val current: View)

    private val views: Views by lazy { inflateViews() }
    private var loading: Disposable? = null

    var page: Page? = null
        private set

    protected open fun inflateViews(): Views =
        PageSliderPageBinding.inflate(LayoutInflater.from(context), this, true).let {
            Views(it.imagePreview, it.imageTint, it.txtPageNumber, it.viewSliderCurrent)
        }

    /**
     * label defaults to the page's name, else its number as text; the section row passes the
     * section's name instead.
     */
    internal fun show(page: Page, controller: PageSliderController, current: Boolean, label: String = page.name ?: page.number.toString()) {
        this.page = page
        views.number.text = label
        views.current.visibility = if (current) View.VISIBLE else View.INVISIBLE
        contentDescription = label
        // Cancels the load started for the page this view showed before, so a recycled view does
        // not keep waiting on it.
        loading?.dispose()
        val height = resources.getDimensionPixelOffset(R.dimen.slider_item_image_height)
        val cached = controller.getBitmapCache(page)
        // A recycled bitmap can't be drawn, so it counts as not cached and the page is loaded
        // again.
        if (cached?.bitmap != null && !cached.bitmap.isRecycled) {
            setImage(cached.bitmap, cached.tint)
        } else {
            // Empties the image while loading, so a reused view does not show another page's
            // thumbnail meanwhile.
            views.image.setImageDrawable(null)
            loading = controller.loadImageObservable(page, height)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val cache = result as PageSliderController.BitmapCache
                    // Paints only if the view still shows the page the load was for. Errors are
                    // swallowed by the empty handler, so the image just stays empty.
                    if (this.page == page && cache.bitmap != null) setImage(cache.bitmap, cache.tint)
                }, { })
        }
    }

    private fun setImage(bitmap: Bitmap, tint: Boolean) {
        views.image.setImageBitmap(bitmap)
        views.tint.visibility = if (tint) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        loading?.dispose()
        super.onDetachedFromWindow()
    }
}
