/*
 * Click listener that carries an AuthorRenderer and a label fixed at construction, and on each
 * click passes both, with the clicked view, to AuthorRenderer.handleAuthorAction.
 */
package ch.welvalia.ui.author.renderer;

import android.view.View;

public final class AuthorActionListener implements View.OnClickListener {
  public final AuthorRenderer renderer;

  public final String label;

  public AuthorActionListener(AuthorRenderer renderer, String label) {
    this.renderer = renderer;
    this.label = label;
  }

  @Override
  public final void onClick(View view) {
    AuthorRenderer.handleAuthorAction(renderer, label, view);
  }
}
