package ui.modules

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.ListItemPodcastBinding
import app.binding.ListItemPodcastSingleBinding
import app.binding.PodcastDossierItemBinding
import app.binding.PodcastShowMoreBinding
import app.list.ad.BaseListViewHolder
import app.listing.ContentGroup
import app.listing.ListItem
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.dpToPx
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import com.evsanor.pressreader.android.util.layoutInflater
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import model.ArticleType

class ModuleViewHolder(
  private val binding: ListItemPodcastBinding,
  private val podcastContainer: ViewGroup,
  private val dossierContainer: ViewGroup,
  private val onItemClicked: (ListItem) -> Unit,
  private val onShowMoreClicked: (ContentGroup) -> Unit
) : BaseListViewHolder(binding.root) {

  /**
   * Only the root listener is cleared; child rows are dropped by removeAllViews in the setters.
   */
  override fun unbind() {
    binding.root.setOnClickListener(null)
  }

  fun PodcastDossierItemBinding.bindFeatured(model: ListItem) {
    root.setOnClickListener {
      onItemClicked(model)
    }

    image.fetchImage(model.imageSmall, true, centerCrop = true, crossfade = true)
  }

  fun ListItemPodcastSingleBinding.bindPodcast(model: ListItem) {
    root.setOnClickListener {
      onItemClicked(model)
    }

    val resources = root.resources
    root.updateLayoutParams {
      width = computeWidth(root)
    }
    image.fetchImage(model.imageMedium, true, dpRadius = resources.dpToPx(16), crossfade = true)
    // The image height equals the item width, so the artwork is square.
    image.updateLayoutParams {
      height = computeWidth(image)
    }
    date.text = model.title
    kicker.isVisible = model.seriesName.isNotNullNorEmpty()
    kicker.text = model.seriesName
  }

  // Fixed size on two-column layouts, otherwise 80% of the screen width.
  private fun computeWidth(view: View): Int {
    val resources = view.resources
    return if (view.context.shouldShowTwoColumns()) {
      resources.dpToPx(300)
    } else {
      (resources.displayMetrics.widthPixels * .8).toInt()
    }
  }

  private fun inflateItem(parent: ViewGroup, onClick: () -> Unit) {
    // attachToParent is true, so the tile is appended to parent and nothing needs to be returned.
    val binding = PodcastShowMoreBinding.inflate(parent.layoutInflater(), parent, true)

    // The show-more tile is square, using the same width as a podcast item.
    val size = computeWidth(binding.root)
    binding.root.updateLayoutParams {
      height = size
      width = size
    }
    binding.root.setOnClickListener { onClick() }
  }

  fun setDossiers(dossiers: List<ListItem>?) {
    val context = dossierContainer.context
    if (context.shouldShowTwoColumns()) {
      dossierContainer.updateLayoutParams<FrameLayout.LayoutParams> {
        gravity = Gravity.CENTER_HORIZONTAL
      }
    }

    // Rows are appended with attachToParent true, so stale rows must be removed first or a rebind
    // duplicates them.
    dossierContainer.removeAllViews()
    val relevantDossiers = dossiers?.filter { item -> item.type == ArticleType.DOSSIER }
    // Hidden when the list is null, empty or holds no DOSSIER items.
    dossierContainer.isVisible = !relevantDossiers.isNullOrEmpty()

    relevantDossiers?.forEach { item ->
      val itemBinding =
        PodcastDossierItemBinding.inflate(dossierContainer.layoutInflater(), dossierContainer, true)
      itemBinding.bindFeatured(item)
    }
  }

  fun setPodcasts(podcasts: List<ListItem>?) {
    podcastContainer.removeAllViews()
    val relevantPodcasts = podcasts?.filter { item ->
      item.type == ArticleType.PODCAST
    }
    podcastContainer.isVisible = !relevantPodcasts.isNullOrEmpty()

    relevantPodcasts?.forEach { item ->
      val podcastBinding =
        ListItemPodcastSingleBinding.inflate(podcastContainer.layoutInflater(), podcastContainer, true)
      podcastBinding.bindPodcast(item)
    }
  }

  fun bindHeader(model: ContentGroup) {
    // setPodcasts clears podcastContainer, so calling it after this call removes the show-more
    // tile.
    inflateItem(podcastContainer) { onShowMoreClicked(model) }
  }

  fun bindTitle(model: ContentGroup) {
    binding.label.text = model.title
  }

}
