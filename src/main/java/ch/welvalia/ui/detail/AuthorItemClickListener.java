/*
 * Click listener holding an AuthorBlockRenderer and the Author it was made for; each click passes
 * both, with the clicked view, to AuthorBlockRenderer.onAuthorViewClicked.
 */
package ch.welvalia.ui.detail;

import android.view.View;
import app.model.Author;

public final class AuthorItemClickListener implements View.OnClickListener {
  public final AuthorBlockRenderer renderer;

  public final Author item;

  public AuthorItemClickListener(AuthorBlockRenderer renderer, Author item) {
    this.renderer = renderer;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    AuthorBlockRenderer.onAuthorViewClicked(renderer, item, view);
  }
}
