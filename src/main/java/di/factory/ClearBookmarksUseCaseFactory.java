/*
 * Dagger factory producing ClearBookmarksUseCase: get() resolves a BookmarkGateway and a
 * ThreadExecutor from raw providers, casts them, and passes both to UseCaseModule through the
 * static provide method. The constructor and create() only store the module and providers, so
 * nothing is resolved until get().
 */
package di.factory;

import app.bookmarks.ClearBookmarksUseCase;

import gateway.BookmarkGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClearBookmarksUseCaseFactory implements Factory {
   private final UseCaseModule module;
   private final Provider bookmarkGatewayProvider;
   private final Provider executorProvider;

   public ClearBookmarksUseCaseFactory(UseCaseModule module, Provider bookmarkGatewayProvider, Provider executorProvider) {
      this.module = module;
      this.bookmarkGatewayProvider = bookmarkGatewayProvider;
      this.executorProvider = executorProvider;
   }

   /**
    * Resolves the gateway first, then the executor; a null from the module throws
    * NullPointerException rather than being returned.
    */
   @Override
   public ClearBookmarksUseCase get() {
      return provideClearBookmarksUseCase(this.module, (BookmarkGateway)this.bookmarkGatewayProvider.get(), (ThreadExecutor)this.executorProvider.get());
   }

   public static final ClearBookmarksUseCaseFactory create(UseCaseModule module, Provider bookmarkGatewayProvider, Provider executorProvider) {
      return new ClearBookmarksUseCaseFactory(module, bookmarkGatewayProvider, executorProvider);
   }

   public static final ClearBookmarksUseCase provideClearBookmarksUseCase(UseCaseModule module, BookmarkGateway bookmarkGateway, ThreadExecutor executorProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesClearBookmarksUseCase$app_release(bookmarkGateway, executorProvider));
   }
}
