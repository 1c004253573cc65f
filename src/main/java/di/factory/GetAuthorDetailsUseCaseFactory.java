/*
 * Static-only provider that passes an AuthorGateway and a ThreadExecutor to UseCaseModule and
 * returns the resulting AuthorUseCase, rejecting a null result with NullPointerException; the
 * class declares no get().
 */
package di.factory;

import app.usecase.AuthorUseCase;

import gateway.AuthorGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetAuthorDetailsUseCaseFactory implements Factory {
   public static final AuthorUseCase provideGetAuthorDetailsUseCase(UseCaseModule module, AuthorGateway authorGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.provideGetAuthorDetailsUseCase$app_release(authorGateway, executor));
   }
}
