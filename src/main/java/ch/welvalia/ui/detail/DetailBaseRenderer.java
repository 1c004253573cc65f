package ch.welvalia.ui.detail;

import renderer.Renderer;

/**
 * Empty abstract base for the detail renderers. All behaviour comes from Renderer.
 */
public abstract class DetailBaseRenderer extends Renderer {

}
