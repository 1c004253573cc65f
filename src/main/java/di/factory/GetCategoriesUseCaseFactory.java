/*
 * Static-only provider: a CategoryGateway plus a ThreadExecutor go to UseCaseModule, which returns
 * the CategoriesUseCase; Dagger's null check turns a null module result into NullPointerException.
 */
package di.factory;

import app.usecase.CategoriesUseCase;

import gateway.CategoryGateway;

import concurrent.ThreadExecutor;

import ch.welvalia.di.module.UseCaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetCategoriesUseCaseFactory implements Factory {
   public static final CategoriesUseCase provideGetCategoriesUseCase(UseCaseModule module, CategoryGateway categoryGateway, ThreadExecutor executor) {
      return Preconditions.checkNotNullFromProvides(module.providesGetCategoriesUseCase$app_release(categoryGateway, executor));
   }
}
