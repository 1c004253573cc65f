/*
 * Kotlin Function1 that casts its argument to Author, so any other type throws ClassCastException,
 * and returns AuthorBlockRenderer.handleAuthorClick for the stored renderer.
 */
package ch.welvalia.ui.detail;

import app.model.Author;
import kotlin.jvm.functions.Function1;

public final class AuthorItemMapper implements Function1 {
  public final AuthorBlockRenderer renderer;

  public AuthorItemMapper(AuthorBlockRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public final Object invoke(Object author) {
    return AuthorBlockRenderer.handleAuthorClick(renderer, (Author) author);
  }
}
