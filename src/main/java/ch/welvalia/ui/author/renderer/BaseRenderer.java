package ch.welvalia.ui.author.renderer;

import renderer.Renderer;

/**
 * Empty abstract base. All shared behaviour comes from Renderer.
 */
public abstract class BaseRenderer extends Renderer {
}
