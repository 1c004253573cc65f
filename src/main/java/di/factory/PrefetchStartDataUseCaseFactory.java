/*
 * Static-only provider that gives UseCaseModule a CategoryGateway, an ArticleListRepository and
 * the executor, and returns a PrefetchUseCase, the type PrefetchStrategyFactory takes as input;
 * null module output throws NullPointerException.
 */
package di.factory;

import app.usecase.PrefetchUseCase;

import gateway.ArticleListRepository;
import gateway.CategoryGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrefetchStartDataUseCaseFactory implements Factory {
   public static final PrefetchUseCase providePrefetchStartDataUseCase(UseCaseModule module, CategoryGateway categoryGateway, ArticleListRepository articleListRepository, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.providePrefetchStartDataUseCase$app_release(categoryGateway, articleListRepository, executor));
   }
}
