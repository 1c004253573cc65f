/*
 * Static-only provider: UseCaseModule's providesRemoveBookmarkUseCase receives the bookmark
 * gateway and executor and returns a DeleteBookmarkUseCase, and a null return is turned into
 * NullPointerException.
 */
package di.factory;

import app.bookmarks.DeleteBookmarkUseCase;

import gateway.BookmarkGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoveBookmarkUseCaseFactory implements Factory {
   public static final DeleteBookmarkUseCase provideRemoveBookmarkUseCase(UseCaseModule module, BookmarkGateway bookmarkGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.providesRemoveBookmarkUseCase$app_release(bookmarkGateway, executor));
   }
}
