/*
 * Binds the sponsor view from the article mapped to a content model. The presenter registers
 * itself as the view's link handler so that clicks reach the block listener.
 */
package ch.welvalia.ui.detail

import app.binding.FragmentDetailBinding
import app.model.ArticleDetail
import app.timing.ListItemMappers
import app.ui.widgets.LinkClickListener
import ch.welvalia.ui.detail.view.DetailBlockListener
import javax.inject.Inject

class SponsorPresenter @Inject constructor() : DetailBaseRenderer(), LinkClickListener {
    override fun onLinkClicked(url: String) {
        // Clicks are dropped when no listener is set.
        val listener = listener as DetailBlockListener?
        listener?.onLinkClicked(url)
    }

    fun bindSponsor(detail: ArticleDetail) {
        val binding = binding as FragmentDetailBinding?
        binding?.sponsorView?.bind(this, ListItemMappers.toContentModel(detail))
    }

    override fun render(model: Any?) {
        val detail = model as ArticleDetail
        bindSponsor(detail)
    }
}
