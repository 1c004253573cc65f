/*
 * Click listener binding an AuthorRenderer and a label fixed at construction; each click forwards
 * both, plus the clicked view, to AuthorRenderer.handleAuthorClick.
 */
package ch.welvalia.ui.author.renderer;

import android.view.View;

public final class AuthorClickListener implements View.OnClickListener {
  public final AuthorRenderer renderer;

  public final String label;

  public AuthorClickListener(AuthorRenderer renderer, String label) {
    this.renderer = renderer;
    this.label = label;
  }

  @Override
  public final void onClick(View view) {
    AuthorRenderer.handleAuthorClick(renderer, label, view);
  }
}
