/*
 * Builds the library's SecureCredentialsManager from AuthModule using a Context and an
 * AuthenticationAPIClient, with the same inputs and flow as CredentialsManagerFactory but a
 * different output type. Both dependencies come from raw providers that are only stored at
 * construction and are queried and cast on every get(), so a provider yielding the wrong type
 * fails with ClassCastException at that point.
 */
package di.factory;

import android.content.Context;

import com.auth0.android.authentication.AuthenticationAPIClient;

import ch.welvalia.di.module.AuthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureCredentialsManagerFactory implements Factory {
   private final AuthModule module;
   private final Provider contextProvider;
   private final Provider clientProvider;

   public SecureCredentialsManagerFactory(AuthModule module, Provider contextProvider, Provider clientProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
   }

   /**
    * Context is resolved before the client; a null from the module throws NullPointerException.
    */
   @Override
   public com.auth0.android.authentication.storage.SecureCredentialsManager get() {
      return provideSecureCredentialsManager(this.module, (Context)this.contextProvider.get(), (AuthenticationAPIClient)this.clientProvider.get());
   }

   public static final SecureCredentialsManagerFactory create(AuthModule module, Provider contextProvider, Provider clientProvider) {
      return new SecureCredentialsManagerFactory(module, contextProvider, clientProvider);
   }

   public static final com.auth0.android.authentication.storage.SecureCredentialsManager provideSecureCredentialsManager(AuthModule module, Context contextProvider, AuthenticationAPIClient clientProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesSecureCredentialsManager$app_release(contextProvider, clientProvider));
   }
}
