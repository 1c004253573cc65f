/*
 * Static-only provider that turns a PrefetchUseCase and a RemoteConfig into a PrefetchStrategy
 * through the shared SplashModule.INSTANCE, so no module argument is needed; a null result throws
 * NullPointerException.
 */
package di.factory;

import app.usecase.PrefetchUseCase;

import ch.welvalia.di.module.SplashModule;
import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prefetch.PrefetchStrategy;

public abstract class PrefetchStrategyFactory implements Factory {
   public static final PrefetchStrategy providePrefetchStrategy(PrefetchUseCase prefetchUseCase, RemoteConfig remoteConfig) {
      return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.providesPrefetchStrategy$app_release(prefetchUseCase, remoteConfig));
   }
}
