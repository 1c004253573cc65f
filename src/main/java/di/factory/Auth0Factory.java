/*
 * Builds the Auth0 client by pulling a Context and a RemoteConfig from their providers on each
 * get() and passing both to AuthModule. The providers are raw, so each value is cast at get()
 * time, and a provider that yields another type fails there with ClassCastException. create() and
 * the constructor only store references and resolve nothing.
 */
package di.factory;

import android.content.Context;

import com.auth0.android.Auth0;

import ch.welvalia.di.module.AuthModule;
import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Auth0Factory implements Factory {
   private final AuthModule module;
   private final Provider contextProvider;
   private final Provider remoteConfigProvider;

   public Auth0Factory(AuthModule module, Provider contextProvider, Provider remoteConfigProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.remoteConfigProvider = remoteConfigProvider;
   }

   /**
    * Both providers are queried on every call, the context first and then the remote config.
    */
   @Override
   public Auth0 get() {
      return provideAuth0(this.module, (Context)this.contextProvider.get(), (RemoteConfig)this.remoteConfigProvider.get());
   }

   public static final Auth0Factory create(AuthModule module, Provider contextProvider, Provider remoteConfigProvider) {
      return new Auth0Factory(module, contextProvider, remoteConfigProvider);
   }

   public static final Auth0 provideAuth0(AuthModule module, Context contextProvider, RemoteConfig remoteConfigProvider) {
      // A null Auth0 from the module throws NullPointerException rather than being injected.
      return Preconditions.checkNotNullFromProvides(module.providesAuth0$app_release(contextProvider, remoteConfigProvider));
   }
}
