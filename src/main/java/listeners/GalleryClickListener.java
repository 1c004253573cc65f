/*
 * Click listener bound to a GalleryFragment that forwards each click and the clicked view to the
 * static GalleryFragment.onGalleryClick.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.GalleryFragment;

public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public GalleryClickListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        GalleryFragment.onGalleryClick(this.fragment, view);
    }
}
