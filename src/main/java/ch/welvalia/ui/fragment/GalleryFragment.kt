/*
 * Shows one image, whose address is passed in through newInstance's arguments, in the layout's
 * image view. A tap anywhere on the page asks the host to toggle its panels.
 */
package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.fetchImage
import ch.welvalia.ui.activity.GalleryActivity
import listeners.GalleryClickListener
import listeners.GalleryEmptyHandler

/** One photo of the gallery, full screen; a tap hides or shows the gallery's bars. */
class GalleryFragment : Fragment(LayoutResources.fragment_gallery) {

    /**
     * The address is read on first use in onViewCreated, through the handler given to lazy, and is
     * then kept for the fragment's life.
     */
    @Suppress("UNCHECKED_CAST")
    private val url by lazy(GalleryEmptyHandler(this) as () -> String?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(IdResources.image).fetchImage(url)
        view.setOnClickListener(GalleryClickListener(this))
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String) = GalleryFragment().apply { arguments = bundleOf(ARG_URL to url) }

        @JvmStatic
        fun onGalleryClick(fragment: GalleryFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            (fragment.activity as? GalleryActivity)?.togglePanels()
        }

        @JvmStatic
        fun onEmpty(fragment: GalleryFragment): Any? = fragment.requireArguments().getString(ARG_URL)
    }
}
