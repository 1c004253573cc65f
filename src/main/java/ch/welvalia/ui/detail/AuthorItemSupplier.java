/*
 * Kotlin no-argument function that captures a Function1 and an Author, and only when invoked
 * returns the result of AuthorTextUtils.invokeAuthorCallback for that pair.
 */
package ch.welvalia.ui.detail;

import app.model.Author;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthorItemSupplier implements Function0 {
  public final Function1 mapper;

  public final Author item;

  public AuthorItemSupplier(Function1 mapper, Author item) {
    this.mapper = mapper;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    return AuthorTextUtils.invokeAuthorCallback(mapper, item);
  }
}
