/*
 * Fills the author header from an Author model and passes rendering and lifecycle calls on to
 * child renderers, which here means only the article block renderer. initialize must come first:
 * it sets the binding and listener that render and the click handlers use, and it initializes
 * every child with the same arguments. render binds the header and then renders each child with
 * the same model. The companion functions turn a button's value into a link for
 * listener.onLinkClicked.
 */
package ch.welvalia.ui.author.renderer

import actions.AuthorActionListener
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import app.binding.AuthorActivityBinding
import app.binding.AuthorInfoBinding
import app.model.Author
import javax.inject.Inject

class AuthorRenderer @Inject constructor(articlesRenderer: ArticleBlockRenderer) :
    BaseRenderer<AuthorActivityBinding, AuthorActionListener, Author>() {

    /**
     * Children receive every lifecycle call; the "#AddItem" markers show where a new child
     * renderer would be registered.
     */
    private var renderers =
        arrayListOf<BaseRenderer<AuthorActivityBinding, AuthorActionListener, Author>>()

    init {
        // Add all supported items here
        // #AddItem
        renderers.add(articlesRenderer)
    }

    private fun bindAuthor(
        binding: AuthorActivityBinding,
        model: Author
    ) {
        binding.authorInfo.run {
            name.text = model.displayName
            // Origin is only revealed when present; a null origin leaves the view in its layout
            // state.
            model.origin?.let {
                origin.isVisible = true
                origin.text = it
            }

            // Two-column layouts load the large avatar, all others the medium one.
            val imageUrl = if (root.context.shouldShowTwoColumns()) {
                model.avatarUrlLarge
            } else {
                model.avatarUrlMedium
            }
            image.fetchImage(imageUrl, true, circleCrop = true)
            biography.text = model.biography
            bindEmail(this, model)
            bindButton(this, model)
        }
    }

    private fun bindEmail(info: AuthorInfoBinding, model: Author) {
        // Without an e-mail address the button is left in its layout state.
        val email = model.email ?: return
        info.emailButton.run {
            isVisible = true
            setOnClickListener(AuthorClickListener(this@AuthorRenderer, email))
        }
    }

    private fun bindButton(info: AuthorInfoBinding, model: Author) {
        // A handle label is required to show the button; the link is optional.
        val title = model.twitterHandleLabel ?: return
        info.xButton.run {
            isVisible = true
            text = title
            // Without a link the button shows the label but gets no click listener and its enabled
            // state is left as laid out.
            model.twitterHandleLink?.let { link ->
                // Enables the button
                isEnabled = true

                // Sets the listener to make it clickable
                setOnClickListener(ch.welvalia.ui.author.renderer.AuthorActionListener(this@AuthorRenderer, link))
            }
        }
    }

    override fun onPause() {
        // Children pause before this renderer's own onPause.
        renderers.forEach {
            it.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        renderers.forEach {
            it.onDestroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On resume the order is reversed: this renderer resumes first, then every child.
        renderers.forEach {
            it.onResume()
        }
    }

    override fun initialize(
        context: Context?,
        binding: AuthorActivityBinding?,
        container: ViewGroup?,
        listener: AuthorActionListener?
    ) {
        super.initialize(context, binding, container, listener)
        // #AddItem
        renderers.forEach {
            it.initialize(context, binding, container, listener)
        }
    }

    override fun render(model: Author) {
        binding?.apply {
            bindAuthor(this, model)
        }
        // Children render after the header, each with the same model.
        renderers.forEach {
            it.render(model)
        }
    }

    companion object {
        /** The e-mail button: [label] is the author's address. */
        @JvmStatic
        fun handleAuthorClick(renderer: AuthorRenderer, label: String, view: View) {
            // The address is prefixed with "mailto:" so the listener can treat it like any other
            // link.
            renderer.listener?.onLinkClicked("mailto:$label")
        }

        /** The X button: [label] is the link of the author's handle. */
        @JvmStatic
        fun handleAuthorAction(renderer: AuthorRenderer, label: String, view: View) {
            // The label is passed through unchanged as the link to open.
            renderer.listener?.onLinkClicked(label)
        }
    }
}
