/*
 * Builds ad views for the author screen; render does nothing, so this class only produces views
 * through createAdView.
 */
package ch.welvalia.ui.author.renderer

import actions.AuthorActionListener
import app.ads.AdItem
import android.view.LayoutInflater
import android.view.View
import ch.welvalia.ui.view.AdView
import app.binding.AuthorActivityBinding
import app.model.Author
import javax.inject.Inject

class AdRenderer @Inject constructor(private val layoutInflater: LayoutInflater) :
    BaseRenderer<AuthorActivityBinding, AuthorActionListener, Author>() {

    override fun render(model: Author) {
    }

    /**
     * Creates an ad block layout
     * @param adItem - The ad item
     */
    fun createAdView(adItem: AdItem): View? = context?.let {
        // Returns null while the inherited context is null; otherwise a new AdView is bound to the
        // given ad item.
        AdView(it)
            .apply { bind(adItem) }
    }
}
