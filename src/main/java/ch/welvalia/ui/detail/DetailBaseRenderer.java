package ch.welvalia.ui.detail;

import app.binding.FragmentDetailBinding;
import ch.welvalia.ui.detail.view.DetailBlockListener;
import renderer.Renderer;

/**
 * Abstract base for the detail renderers. All behaviour comes from Renderer; the binding and the
 * listener are read as the article screen's.
 */
public abstract class DetailBaseRenderer extends Renderer {

    @Override
    public FragmentDetailBinding getBinding() {
        return (FragmentDetailBinding) super.getBinding();
    }

    @Override
    public DetailBlockListener getListener() {
        return (DetailBlockListener) super.getListener();
    }

    public DetailBlockListener getBlockListener() {
        return getListener();
    }
}
