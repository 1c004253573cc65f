/*
 * Runnable wrapper that hands its stored ArticleBlockRenderer to the static
 * ArticleBlockRenderer.checkVisibility each time it runs.
 */
package ch.welvalia.ui.author.renderer;

public final class ArticlesRunnable implements Runnable {
  public final ArticleBlockRenderer renderer;

  public ArticlesRunnable(ArticleBlockRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public final void run() {
    ArticleBlockRenderer.checkVisibility(renderer);
  }
}
