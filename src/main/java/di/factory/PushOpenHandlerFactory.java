/*
 * Dagger factory for PushOpenHandler: get() pulls a Context from a raw provider, casts it, and
 * passes it with ApplicationModule to the static providePushOpenHandler, which rejects a null
 * result with NullPointerException.
 */
package di.factory;

import android.content.Context;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import push.PushOpenHandler;

public final class PushOpenHandlerFactory implements Factory {
   private final ApplicationModule module;
   private final Provider contextProvider;

   public PushOpenHandlerFactory(ApplicationModule module, Provider contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   /**
    * The Context is requested on each call; a provider that yields a non-Context value fails here
    * with ClassCastException.
    */
   @Override
   public PushOpenHandler get() {
      return providePushOpenHandler(this.module, (Context)this.contextProvider.get());
   }

   public static final PushOpenHandlerFactory create(ApplicationModule module, Provider contextProvider) {
      return new PushOpenHandlerFactory(module, contextProvider);
   }

   public static final PushOpenHandler providePushOpenHandler(ApplicationModule module, Context contextProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesPushOpenHandler(contextProvider));
   }
}
