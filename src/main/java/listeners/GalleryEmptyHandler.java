/*
 * Kotlin no-argument function bound to a GalleryFragment; every invoke calls the static onEmpty
 * and returns its result.
 */
package listeners;

import ch.welvalia.ui.fragment.GalleryFragment;

import kotlin.jvm.functions.Function0;

public final class GalleryEmptyHandler implements Function0 {

    public final GalleryFragment fragment;

    public GalleryEmptyHandler(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final Object invoke() {
        return GalleryFragment.onEmpty(this.fragment);
    }
}
