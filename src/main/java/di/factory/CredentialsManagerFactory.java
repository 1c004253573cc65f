/*
 * Builds the library's CredentialsManager from AuthModule, feeding it a Context and an
 * AuthenticationAPIClient pulled from providers when get() runs. Construction only stores the
 * module and both providers, so the dependencies are requested again on every get(). The static
 * provide method lets callers skip the factory object when they already hold both values.
 */
package di.factory;

import android.content.Context;

import com.auth0.android.authentication.AuthenticationAPIClient;

import ch.welvalia.di.module.AuthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsManagerFactory implements Factory {
   private final AuthModule module;
   private final Provider contextProvider;
   /**
    * Raw Provider. Its value is cast to AuthenticationAPIClient at get() time.
    */
   private final Provider clientProvider;

   public CredentialsManagerFactory(AuthModule module, Provider contextProvider, Provider clientProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
   }

   /**
    * Context is requested before the client; a null CredentialsManager from the module surfaces as
    * NullPointerException.
    */
   @Override
   public com.auth0.android.authentication.storage.CredentialsManager get() {
      return provideCredentialsManager(this.module, (Context)this.contextProvider.get(), (AuthenticationAPIClient)this.clientProvider.get());
   }

   public static final CredentialsManagerFactory create(AuthModule module, Provider contextProvider, Provider clientProvider) {
      return new CredentialsManagerFactory(module, contextProvider, clientProvider);
   }

   public static final com.auth0.android.authentication.storage.CredentialsManager provideCredentialsManager(AuthModule module, Context contextProvider, AuthenticationAPIClient clientProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesCredentialsManager$app_release(contextProvider, clientProvider));
   }
}
