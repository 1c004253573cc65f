/*
 * Builds the views for an author screen: a title view for a related-content heading, and a
 * vertical list of related items whose link and item clicks go to the current action listener.
 * Both kinds of view are inflated through inflateLayout, which takes layout parameters from the
 * binding's content container but leaves adding the view to the caller.
 */
package ch.welvalia.ui.author.renderer

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AuthorActivityBinding
import app.binding.RelatedItemsBinding
import app.binding.RelatedTitleBinding
import app.content.RelatedItem
import app.content.RelatedItems
import app.content.RelatedTitle
import app.model.Author
import ch.welvalia.R
import ch.welvalia.internal.extensions.disableClickAccessibility
import javax.inject.Inject
import actions.AuthorActionListener
import relatedcontent.RelatedContentAdapter

class AuthorSectionRenderer @Inject constructor(
    private val inflater: LayoutInflater
) : BaseRenderer<AuthorActivityBinding, AuthorActionListener, Author>() {

    override fun render(model: Author) {

    }

    fun createArticleTitleView(model: RelatedTitle): View {
        val binding = RelatedTitleBinding.fromView(inflateLayout(R.layout.author_article_title))

        binding.relatedBlock.setText(model.text)
        binding.relatedBlock.disableClickAccessibility()

        return binding.root
    }

    private fun inflateRelatedItems(model: RelatedItems) : View {

        val binding = RelatedItemsBinding.bind(inflateLayout(R.layout.author_related_container))
        val rv = binding.relatedItemsRecyclerView

        // LinearLayoutManager lays the related items out vertically by default.
        rv.layoutManager = LinearLayoutManager(rv.context)

        // The listener is read once, here: with no listener both callbacks are passed as null, and
        // a listener set later never reaches this adapter. A null link is dropped before
        // onLinkClicked.
        rv.adapter = RelatedContentAdapter(
            model,
            getListener()?.let{ listener ->
                {
                        link: String? -> link?.let { listener.onLinkClicked(it) }
                }
            },
            getListener()?.let{ listener ->
                {
                        item: RelatedItem -> listener.onItemClicked(item)
                }
            }
        )
        return binding.root
    }

    fun createRelatedItemsView(relatedItems : RelatedItems) : View {
        // Every type value currently gets the same related-items list.
        return when (relatedItems.type){
            else -> inflateRelatedItems(relatedItems)
        }
    }

    fun inflateLayout(layout: Int) : View {
        val binding = getBinding()
        // attachToRoot is false, so the container only supplies layout params for the XML root. If
        // there is no binding, the parent is null and those root params are not applied.
        return inflater.inflate(layout, binding?.contentContainer, false)
    }
}
