/*
 * Shows one Image2 with its description and caption. The layout is inflated once in init, and bind
 * fills it for a given image, so bind can be called again for another image. The image is loaded
 * from its URL with Glide and gets an ImageBlockClickListener. onImageClick forwards an image to
 * blockListener. setOrHide is shared with the other block views in this package.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.content.Image2
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import com.bumptech.glide.Glide

/**
 * An image of an article with its description and caption; a tap opens it full screen.
 */
class ImageBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var blockListener: DetailBlockListener? = null

    init {
        orientation = VERTICAL
        inflate(context, LayoutResources.detail_image, this)
    }

    fun bind(image: Image2) {
        // Description and caption are each hidden when null or blank.
        findViewById<TextView>(IdResources.description).setOrHide(image.description)
        findViewById<TextView>(IdResources.caption).setOrHide(image.caption)
        val imageView = findViewById<ImageView>(IdResources.image)
        imageView.contentDescription = image.description
        Glide.with(imageView).load(image.url).into(imageView)
        imageView.setOnClickListener(ImageBlockClickListener(this, image))
    }

    companion object {
        @JvmStatic
        fun onImageClick(view: ImageBlockView, image: Image2, @Suppress("UNUSED_PARAMETER") clicked: View) {
            // The listener is read at tap time, so one set after bind still receives the tap; with
            // none set, the tap does nothing.
            view.blockListener?.onImageClicked(image)
        }

        /**
         * The text is assigned even when blank, but the view is hidden for null, empty or
         * whitespace-only values such as "  ".
         */
        internal fun TextView.setOrHide(value: String?) {
            text = value
            isVisible = !value.isNullOrBlank()
        }
    }
}
