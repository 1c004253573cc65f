/*
 * Static-only provider that builds the DetailUseCase from a DetailGateway and a ThreadExecutor via
 * UseCaseModule, failing with NullPointerException if the module returns null.
 */
package di.factory;

import app.usecase.DetailUseCase;

import gateway.DetailGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetDetailUseCaseFactory implements Factory {
   public static final DetailUseCase provideGetDetailUseCase(UseCaseModule module, DetailGateway detailGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.provideGetDetailUseCase$app_release(detailGateway, executor));
   }
}
