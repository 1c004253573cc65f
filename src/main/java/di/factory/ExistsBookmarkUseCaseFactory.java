/*
 * Static-only helper that asks UseCaseModule's providesExistsBookmarkUseCase for a use case typed
 * LoadBookmarkUseCase, given a bookmark gateway and executor; a null result throws
 * NullPointerException.
 */
package di.factory;

import app.bookmarks.LoadBookmarkUseCase;

import gateway.BookmarkGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExistsBookmarkUseCaseFactory implements Factory {
   public static final LoadBookmarkUseCase provideExistsBookmarkUseCase(UseCaseModule module, BookmarkGateway bookmarkGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.providesExistsBookmarkUseCase$app_release(bookmarkGateway, executor));
   }
}
