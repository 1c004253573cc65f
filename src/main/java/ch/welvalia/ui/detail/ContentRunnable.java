/*
 * Runnable that, when run, passes its stored ContentRenderer to
 * ContentRenderer.refreshVisibilityStatic.
 */
package ch.welvalia.ui.detail;

public final class ContentRunnable implements Runnable {
  public final ContentRenderer renderer;

  public ContentRunnable(ContentRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public final void run() {
    ContentRenderer.refreshVisibilityStatic(renderer);
  }
}
