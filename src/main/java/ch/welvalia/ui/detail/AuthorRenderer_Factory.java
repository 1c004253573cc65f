/*
 * Dagger factory for AuthorBlockRenderer, which takes no dependencies; get and newInstance build a
 * new renderer on every call.
 */
package ch.welvalia.ui.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorRenderer_Factory implements Factory<AuthorBlockRenderer> {
  @Override
  public AuthorBlockRenderer get() {
    return newInstance();
  }

  public static AuthorRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthorBlockRenderer newInstance() {
    return new AuthorBlockRenderer();
  }

  // Class initialization on first use of create builds the one shared factory lazily and
  // thread-safely.
  private static final class InstanceHolder {
    private static final AuthorRenderer_Factory INSTANCE = new AuthorRenderer_Factory();
  }
}
