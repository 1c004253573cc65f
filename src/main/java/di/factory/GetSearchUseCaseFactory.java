/*
 * Static-only provider that returns UseCaseModule's SearchUseCase for the given SearchGateway and
 * ThreadExecutor; a null module result is rejected with NullPointerException.
 */
package di.factory;

import app.usecase.SearchUseCase;

import gateway.SearchGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetSearchUseCaseFactory implements Factory {
   public static final SearchUseCase provideGetSearchUseCase(UseCaseModule module, SearchGateway searchGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.provideGetSearchUseCase$app_release(searchGateway, executor));
   }
}
