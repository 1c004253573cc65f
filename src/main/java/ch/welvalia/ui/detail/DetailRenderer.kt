/*
 * Combines the sponsor, header, author and content renderers into one renderer for the detail
 * screen and passes each lifecycle and render call on to them. Calls reach the children in list
 * order. This renderer's own base work runs first on start and initialize, and last on pause and
 * release. The content-specific methods reach only the ContentRenderer in the list.
 */
package ch.welvalia.ui.detail

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.FragmentDetailBinding
import app.model.ArticleDetail
import ch.welvalia.ui.detail.view.DetailBlockListener
import javax.inject.Inject

internal class DetailRenderer @Inject constructor(
        sponsorRenderer: SponsorPresenter,
        headerRenderer: DetailHeaderPresenter,
        authorRenderer: AuthorBlockRenderer,
        contentRenderer: ContentRenderer
) : DetailBaseRenderer() {
    private val renderers: MutableList<DetailBaseRenderer> = mutableListOf()

    /**
     * Every lifecycle and render call reaches the children in this list order, with content last.
     */
    init {
        // Ordre d'exécution
        renderers.addAll(mutableListOf(sponsorRenderer, headerRenderer, authorRenderer, contentRenderer))
    }

    override fun start() {
        super.start()
        renderers.forEach { it.start() }
    }

    /**
     * Met en pause tous les renderers.
     */
    override fun pause() {
        renderers.forEach {
            it.pause()
        }
        super.pause()
    }

    /**
     * Libère les ressources liées aux [renderers]
     */
    override fun release() {
        renderers.forEach {
            it.release()
        }
        super.release()
    }

    /**
     * S'assure de chaque view soit correctement initialisée.
     */
    fun initializeAll(context: Context, binding: FragmentDetailBinding, parent: ViewGroup?, listener: DetailBlockListener?) {
        // Every child receives the same binding and listener. ContentRenderer's initialize casts
        // them, so the binding must be a FragmentDetailBinding.
        super.initialize(context, binding, parent, listener)
        renderers.forEach {
            it.initialize(context, binding, parent, listener)
        }
    }

    /**
     * Assigne un [model] à chaque renderer afin de peupler les différentes views.
     */
    fun renderAll(model: ArticleDetail) {
        renderers.forEach {
            it.render(model)
        }
    }

    /**
     * @inheritDoc
     */
    override fun render(model: Any) {
        // Remet à jours les données
        renderAll(model as ArticleDetail)
    }

    /**
     * @inheritDoc
     */
    override fun initialize(context: Context, binding: ViewDataBinding, parent: ViewGroup?, listener: Any?) {
        initializeAll(context, binding as FragmentDetailBinding, parent, listener as DetailBlockListener?)
    }

    /**
     * These three methods forward only to ContentRenderer instances; the other renderers are not
     * called.
     */
    fun pauseContentAds() {
        renderers.filterIsInstance<ContentRenderer>().forEach { it.pauseAds() }
    }

    fun updateContentOpenState(detail: ArticleDetail) {
        renderers.filterIsInstance<ContentRenderer>().forEach { it.updateOpenState(detail) }
    }

    fun updateContentPremium(detail: ArticleDetail) {
        renderers.filterIsInstance<ContentRenderer>().forEach { it.updatePremiumStatus(detail) }
    }
}
