/*
 * Static-only provider that returns the module's SortedBookmarksUseCase for a given
 * BookmarkGateway and ThreadExecutor; the class is abstract, so callers use
 * provideGetBookmarksUseCase directly, and a null result throws NullPointerException.
 */
package di.factory;

import app.bookmarks.SortedBookmarksUseCase;

import gateway.BookmarkGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetBookmarksUseCaseFactory implements Factory {
   public static final SortedBookmarksUseCase provideGetBookmarksUseCase(UseCaseModule module, BookmarkGateway bookmarkGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.providesGetBookmarksUseCase$app_release(bookmarkGateway, executor));
   }
}
