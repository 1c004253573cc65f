/*
 * Holds only a static provider method that hands the bookmark gateway and executor to
 * UseCaseModule and returns its AddBookmarkUseCase, throwing NullPointerException instead of
 * returning null.
 */
package di.factory;

import app.bookmarks.AddBookmarkUseCase;

import gateway.BookmarkGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddBookmarkUseCaseFactory implements Factory {
   public static final AddBookmarkUseCase provideAddBookmarkUseCase(UseCaseModule module, BookmarkGateway bookmarkGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.providesAddBookmarkUseCase$app_release(bookmarkGateway, executor));
   }
}
