/*
 * Supplies BookmarkClickHandler instances: each get call resolves an AuthManager from the stored
 * provider and passes it to the constructor, so every call builds a new handler.
 */
package ch.welvalia.ui.activity.bookmark;

import bookmark.ui.BookmarkClickHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import auth.AuthManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkIntent_Factory implements Factory<BookmarkClickHandler> {
  private final Provider<AuthManager> authProvider;

  public BookmarkIntent_Factory(Provider<AuthManager> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public BookmarkClickHandler get() {
    return newInstance(authProvider.get());
  }

  public static BookmarkIntent_Factory create(Provider<AuthManager> authProvider) {
    return new BookmarkIntent_Factory(authProvider);
  }

  /**
   * Constructor injection, so the handler holds its AuthManager from the moment it exists, unlike
   * the field-injected activities.
   */
  public static BookmarkClickHandler newInstance(AuthManager auth) {
    return new BookmarkClickHandler(auth);
  }
}
