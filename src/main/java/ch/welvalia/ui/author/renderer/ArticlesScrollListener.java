/*
 * Stateless View scroll listener that forwards every scroll change, with the new and old X and Y
 * offsets, unchanged to ArticleBlockRenderer.onScrollChanged.
 */
package ch.welvalia.ui.author.renderer;

import android.view.View;

public final class ArticlesScrollListener implements View.OnScrollChangeListener {
  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX,
      int oldScrollY) {
    ArticleBlockRenderer.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
  }
}
