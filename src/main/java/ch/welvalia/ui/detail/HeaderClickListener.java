/*
 * Click listener holding an ArticleDetail and a DetailHeaderPresenter; each click forwards both,
 * with the clicked view, to the static DetailHeaderPresenter.ImageLoadListener.onClick.
 */
package ch.welvalia.ui.detail;

import android.view.View;
import app.model.ArticleDetail;

public final class HeaderClickListener implements View.OnClickListener {
  public final ArticleDetail item;

  public final DetailHeaderPresenter header;

  public HeaderClickListener(ArticleDetail item, DetailHeaderPresenter header) {
    this.item = item;
    this.header = header;
  }

  @Override
  public final void onClick(View view) {
    DetailHeaderPresenter.ImageLoadListener.onClick(item, header, view);
  }
}
