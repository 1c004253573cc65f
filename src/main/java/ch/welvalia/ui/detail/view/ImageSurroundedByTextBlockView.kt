/*
 * Shows a Figure as a small image with a caption and a paragraph beside it. The layout is inflated
 * once in init. bind sets the caption, loads the image with Glide, attaches an
 * ImageSurroundedByTextClickListener and then runs ImageSurroundedByTextInvoker. onImageClick
 * turns the Figure into an Image2, so the listener receives the same type as for plain images.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.content.Figure
import app.content.Image2
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.ui.detail.view.ImageBlockView.Companion.setOrHide
import com.bumptech.glide.Glide

/**
 * A small image (medaillon) with the short text that runs beside it.
 */
class ImageSurroundedByTextBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var blockListener: DetailBlockListener? = null

    init {
        orientation = VERTICAL
        inflate(context, LayoutResources.detail_image_surrounded_by_text, this)
    }

    fun bind(figure: Figure) {
        findViewById<TextView>(IdResources.caption).setOrHide(figure.caption)
        val imageView = findViewById<ImageView>(IdResources.image)
        // The description is used only as the image's accessibility text. The caption is the text
        // that is shown.
        imageView.contentDescription = figure.description
        Glide.with(imageView).load(figure.url).into(imageView)
        imageView.setOnClickListener(ImageSurroundedByTextClickListener(this, figure))
        ImageSurroundedByTextInvoker(this, figure).invoke()
    }

    companion object {
        @JvmStatic
        fun onImageClick(view: ImageSurroundedByTextBlockView, figure: Figure, @Suppress("UNUSED_PARAMETER") clicked: View) {
            // The Image2 constructor is called with positional arguments, so this order must match
            // its parameters: url, title, description, caption, width, height, link.
            view.blockListener?.onImageClicked(
                Image2(figure.url, figure.title, figure.description, figure.caption, figure.width, figure.height, figure.link)
            )
        }

        /**
         * Shows the figure's gathered paragraph beside the image.
         */
        @JvmStatic
        fun computeValue(view: ImageSurroundedByTextBlockView, figure: Figure): TextBlockView =
            view.findViewById<TextBlockView>(IdResources.paragraph).apply {
                // The listener is copied at the moment this runs, and before setText, because
                // TextBlockView.setText picks its link handling from blockListener. A listener set
                // on this view later does not reach the paragraph.
                blockListener = view.blockListener
                setText(figure.paragraph.text)
            }
    }
}
