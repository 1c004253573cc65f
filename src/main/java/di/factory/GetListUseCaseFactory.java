/*
 * Static-only provider: UseCaseModule turns an ArticleListRepository and a ThreadExecutor into the
 * ListUseCase, and a null from the module throws NullPointerException instead of being injected.
 */
package di.factory;

import app.usecase.ListUseCase;

import gateway.ArticleListRepository;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetListUseCaseFactory implements Factory {
   public static final ListUseCase provideGetListUseCase(UseCaseModule module, ArticleListRepository articleListRepository, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.provideGetListUseCase$app_release(articleListRepository, executor));
   }
}
