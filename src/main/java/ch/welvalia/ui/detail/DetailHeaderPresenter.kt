/*
 * Renders the header of an article detail screen. The content area stays hidden after binding.
 * Each render call then fills the title, lead and kicker texts and the image credits, and starts
 * the cover image fetch once. When that fetch succeeds, the nested listener makes the cover
 * clickable, and a click passes the article image to the block listener as an Image2.
 */
package ch.welvalia.ui.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.FragmentDetailBinding
import app.content.Image2
import app.model.ArticleDetail
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.ui.detail.view.DetailBlockListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import javax.inject.Inject

class DetailHeaderPresenter @Inject constructor() : DetailBaseRenderer() {
    // Makes the cover image clickable once it has been loaded
    class ImageLoadListener(
        private val presenter: DetailHeaderPresenter,
        private val detail: ArticleDetail
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide go on with its default failure handling, and the cover is
            // left without a click listener.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return onImageReady(resource, model, target, dataSource, isFirstResource)
        }


        private fun onImageReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The binding is read from the presenter when the image arrives, so if it is null by
            // then no click listener is attached.
            val binding = presenter.binding as FragmentDetailBinding?
            binding?.coverImage?.setOnClickListener(HeaderClickListener(detail, presenter))
            return false
        }

        companion object {
            @JvmStatic
            fun onClick(detail: ArticleDetail, presenter: DetailHeaderPresenter, view: View) {
                val url = detail.image
                if (url != null) {
                    val listener = presenter.listener as DetailBlockListener?
                    listener?.onImageClicked(Image2(url, null, detail.imageCopyright, detail.imageDescription))
                }
            }
        }
    }

    /**
     * Set before the first fetch and never cleared here, so repeated render calls on the same
     * presenter do not reload the cover.
     */
    private var imageFetched = false

    private fun bindCredits(detail: ArticleDetail) {
        val binding = binding as FragmentDetailBinding?
        val authorTxtView = binding?.authorView
        if (authorTxtView != null) {
            if ((detail.imageDescription == null || detail.imageDescription!!.isBlank()) && (detail.imageCopyright == null || detail.imageCopyright!!.isBlank())) {
                authorTxtView.visibility = View.GONE
            } else {
                authorTxtView.visibility = View.VISIBLE
                authorTxtView.text = AuthorTitleFormatter.buildTitle(detail)
            }
        }
    }

    fun bindView(
        context: Context?,
        binding: FragmentDetailBinding?,
        parent: ViewGroup?,
        listener: DetailBlockListener?
    ) {
        super.initialize(context, binding, parent, listener)
        // The content stays hidden until showDetail receives an article with a title.
        binding?.contentLayout?.visibility = View.GONE
    }

    private fun loadImage(detail: ArticleDetail) {
        imageFetched = true
        val binding = binding as FragmentDetailBinding?
        binding?.coverImage?.fetchImage(detail.image, true, listener = ImageLoadListener(this, detail))
    }

    fun showDetail(detail: ArticleDetail) {
        // An article without a title leaves the header untouched, including the hidden content
        // area and the image.
        if (detail.title != null) {
            val binding = binding as FragmentDetailBinding?
            if (binding != null) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.footerText.text = detail.title
                binding.readTimeView.text = detail.lead
                binding.dateView.text = detail.kicker
                // A null or empty kicker collapses the view so no blank line remains.
                binding.dateView.visibility = if (detail.kicker.isNullOrEmpty()) View.GONE else View.VISIBLE

                binding.footerText.disableClickAccessibility()
                binding.readTimeView.disableClickAccessibility()
                binding.dateView.disableClickAccessibility()
                this.bindCredits(detail)
                if (!imageFetched) {
                    loadImage(detail)
                }
            }
        }
    }

    override fun initialize(context: Context?, binding: ViewDataBinding?, parent: ViewGroup?, listener: Any?) {
        // Both casts throw if a binding or listener of another type is passed in; nulls pass
        // through.
        bindView(context, binding as FragmentDetailBinding?, parent, listener as DetailBlockListener?)
    }

    override fun render(model: Any?) {
        // A null model, or one that is not an ArticleDetail, throws here.
        val detail = model as ArticleDetail
        showDetail(detail)
    }
}
