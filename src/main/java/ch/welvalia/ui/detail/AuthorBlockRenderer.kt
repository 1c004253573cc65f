/*
 * Fills an article detail's author and date block. If there are no authors and no publication
 * date, the whole date container is hidden. Otherwise bindAuthors picks one of three author
 * layouts from the number of authors with a non-blank name: none, one shown as a header item, or
 * several shown as an avatar row plus comma-separated clickable names. bindDate then runs and sets
 * the date kicker. Author clicks end in the listener's onAuthorClicked, which the companion
 * functions also reach through a renderer reference.
 */
package ch.welvalia.ui.detail

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import app.binding.FragmentDetailBinding
import app.binding.ItemDetailAuthorBinding
import app.model.ArticleDetail
import app.model.Author
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.internal.extensions.dpToPx
import ch.welvalia.internal.extensions.getDateString
import ch.welvalia.ui.detail.view.DetailBlockListener
import android.view.LayoutInflater
import javax.inject.Inject

class AuthorBlockRenderer @Inject constructor() : DetailBaseRenderer() {

    private fun bindDate(binding: FragmentDetailBinding, block : ArticleDetail) {
        if (block.datePublication == null) {
            binding.kickerView.visibility = View.GONE
        } else {
            binding.kickerView.visibility = View.VISIBLE
            binding.kickerView.text = binding.root.context.getDateString(
                block.datePublication, block.dateModification)
            binding.kickerView.disableClickAccessibility()
            // Reduce spacing if no authors are present
            if (block.authors.isNullOrEmpty()) {
                // The cast requires the kicker to sit inside a LinearLayout, or it throws
                // ClassCastException.
                val params =
                    binding.kickerView.layoutParams as LinearLayout.LayoutParams
                params.topMargin = binding.root.context.resources.dpToPx(0)
                binding.kickerView.layoutParams = params
            }
        }
    }

    private fun onAuthorViewClicked(author: Author, view: View) {
        // Does nothing when no listener is set.
        getListener()?.onAuthorClicked(author)
    }

    private fun bindAuthorItem(binding: ItemDetailAuthorBinding, author: Author) {

        // Each bind creates a new click listener that holds this renderer and this author.
        binding.root.setOnClickListener(AuthorItemClickListener(this, author))

        // The image is fetched even for a null or empty URL; the visibility line below decides
        // whether it is shown.
        binding.image.fetchImage(
            author.avatarUrlSmall,
            roundCorners = true,
            crossfade = true
        )
        binding.image.visibility = if (!author.avatarUrlSmall.isNullOrEmpty()) View.VISIBLE else View.GONE

        // With no avatar, the barrier is hidden and its margin set to 0.
        if (author.avatarUrlSmall.isNullOrEmpty()) {
            binding.imageTextBarrier.visibility = View.GONE
            binding.imageTextBarrier.setDpMargin(0)
        }

        // The display name is underlined over its full length and goes into the date view, while
        // origin goes into the title view.
        val title = SpannableString(author.displayName)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the name is not
        // underlined.
        title.setSpan(UnderlineSpan(), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.date.text = title

        binding.title.text = author.origin

        binding.title.visibility = if (!author.origin.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun bindAuthorImages(binding: FragmentDetailBinding, authors: List<Author>) {

        // Clearing first keeps repeated renders from stacking duplicate author items.
        binding.bodyContainer.removeAllViews()

        // This overrides the VISIBLE set in bindAuthors: a single author with a null
        // avatarUrlSmall hides the whole avatar row.
        binding.bodyContainer.visibility = if (authors.all { it.avatarUrlSmall != null }) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // attachToRoot is true, so each item is appended to bodyContainer in list order. It also
        // gets the LinearLayout params that the cast below expects.
        authors.forEachIndexed { i, author ->
            val binding = ItemDetailAuthorBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.bodyContainer,
                true
            )

            binding.container.visibility = View.GONE

            bindAuthorItem(binding, author)

            // Every item after the first gets an 8dp start margin; three authors give margins 0, 8
            // and 8.
            if (i > 0) {
                val params = binding.root.layoutParams as LinearLayout.LayoutParams
                params.marginStart = binding.root.context.resources.dpToPx(8)
                binding.root.layoutParams = params
            }
        }
    }

    private fun bindAuthorsText(binding: FragmentDetailBinding, authors: List<Author>) {
        bindAuthorImages(binding, authors)

        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = AuthorTextUtils.buildAuthorText(
            authors, binding.titleView
        , AuthorItemMapper(this) as (Author) -> Unit)
        // LinkMovementMethod routes touches to the clickable spans; without it, the names do not
        // react to taps.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindAuthors(binding: FragmentDetailBinding, block : ArticleDetail) {

        // A null authors list stays null and falls into the first branch below.
        val authors = block.authors?.filter {
            !it.displayName.isNullOrBlank()
        }

        binding.header.root.disableClickAccessibility()
        binding.bodyContainer.disableClickAccessibility()
        binding.titleView.disableClickAccessibility()

        // For example, with authors A and a blank-named B, the filter leaves one author, so A is
        // shown as the header item only.
        when {
            authors.isNullOrEmpty() -> {
                binding.header.root.visibility = View.GONE
                binding.bodyContainer.visibility = View.GONE
                binding.titleView.visibility = View.GONE
            }
            authors.size == 1 -> {
                binding.header.root.visibility = View.VISIBLE
                binding.bodyContainer.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                bindAuthorItem(binding.header, authors.single())
            }
            else -> {
                binding.header.root.visibility = View.GONE
                binding.bodyContainer.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
                bindAuthorsText(binding, authors)
            }
        }

    }

    /**
     * Bind data to the view
     */
    override fun render(model: Any?) {
        // Anything that is not a non-null ArticleDetail makes this cast throw.
        model as ArticleDetail

        // Without a binding, render does nothing.
        getBinding()?.let { binding ->

            if (model.authors.isNullOrEmpty() && model.datePublication == null) {
                // The early return leaves the author and date children as they were, hidden under
                // the container.
                binding.dateContainer.visibility = View.GONE
                return
            }
            // Set again because an earlier render may have hidden the container.
            binding.dateContainer.visibility = View.VISIBLE

            // Render Authors
            bindAuthors(binding, model)

            // Render Date
            bindDate(binding, model)
        }
    }

    companion object {
        @JvmStatic
        fun onAuthorViewClicked(renderer: AuthorBlockRenderer, author: Author, view: View) =
            renderer.onAuthorViewClicked(author, view)

        /**
         * Returns Unit when no listener is set.
         */
        @JvmStatic
        fun handleAuthorClick(renderer: AuthorBlockRenderer, author: Author): Any =
            renderer.getListener()?.onAuthorClicked(author) ?: Unit
    }
}
