/*
 * Two stacked cards take turns. front holds the index of the card on screen, and show loads the
 * page image into the other card and slides it in while the shown one slides out, then swaps
 * front. shownPage skips a reload when the same numbered page is asked for again, and hide resets
 * it. The PDF controller is read at each show, so setPdfDocumentController must run first for PDF
 * rendering to be tried.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.odyssey.PdfDocumentController
import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderModel
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.databinding.AnimatedPagePreviewBinding

/**
 * The thumbnail of the page the current article stands on, in the reader's bottom bar. A new page
 * slides in over the old one (from the right when reading forward); the page is drawn from the
 * downloaded PDF when the issue has it, else loaded from its preview URL.
 */
class AnimatedPagePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = AnimatedPagePreviewBinding.inflate(LayoutInflater.from(context), this, true)
    private var pdfDocumentController: PdfDocumentController? = null
    /**
     * Index 0 or 1 into containers and images. Only an animated show flips it.
     */
    private var front = 0
    private var shownPage = -1

    private val containers: Array<CardView> get() = arrayOf(binding.pagePreviewContainer1, binding.pagePreviewContainer2)
    private val images: Array<ImageView> get() = arrayOf(binding.pagePreview1, binding.pagePreview2)

    fun setPdfDocumentController(controller: PdfDocumentController?) {
        pdfDocumentController = controller
    }

    fun show(article: Article, url: String?, forward: Boolean, animate: Boolean) {
        visibility = View.VISIBLE
        val page = article.page
        val number = page?.number ?: -1
        // A repeat of the shown page is skipped, but an article with no page (-1) is never treated
        // as a repeat and always reloads.
        if (number == shownPage && number != -1) return
        shownPage = number

        // back is the other card: front 0 gives back 1, and front 1 gives back 0.
        val back = 1 - front
        // Without animation, the front card's image is replaced in place.
        val image = images[if (animate) back else front]
        val controller = pdfDocumentController
        val request = Glide.with(image)
        if (controller != null && page != null && controller.isPageLoaded(number)) {
            request.load(PdfPageLoaderModel(controller, page, false, true)).into(image)
        } else {
            request.load(url).into(image)
        }
        if (!animate) {
            containers[front].translationX = 0f
            containers[back].visibility = View.INVISIBLE
            return
        }
        val incoming = containers[back]
        val outgoing = containers[front]
        // Before layout the width is 0, so at least 1 px is used as the offset.
        val distance = width.toFloat().coerceAtLeast(1f)
        incoming.visibility = View.VISIBLE
        incoming.bringToFront()
        // The start offset is set on every run, so whatever offset this card kept when it last
        // slid out does not matter. Reading forward starts it one width to the right.
        incoming.translationX = if (forward) distance else -distance
        incoming.animate().translationX(0f).setDuration(ANIMATION_MS).start()
        outgoing.animate().translationX(if (forward) -distance else distance).setDuration(ANIMATION_MS)
            .withEndAction { outgoing.visibility = View.INVISIBLE }.start()
        front = back
    }

    fun animatePagePreview(article: Article, url: String?, forward: Boolean, animate: Boolean) =
        show(article, url, forward, animate)

    fun showArticle(article: Article, url: String?, forward: Boolean, animate: Boolean) =
        show(article, url, forward, animate)

    fun setPage(article: Article, url: String?, forward: Boolean, animate: Boolean) =
        show(article, url, forward, animate)

    fun hide() {
        visibility = View.GONE
        shownPage = -1
    }

    private companion object {
        const val ANIMATION_MS = 250L
    }
}
