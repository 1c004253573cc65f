package datafactory;

import auth2.AuthToken;
import ch.welvalia.data.di.NetworkAuthModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of NetworkAuthModule.providesAccessTokenProvider, in the form of the module factories under di.factory.
 */
public final class AccessTokenProviderFactory implements Factory {
   private final NetworkAuthModule module;

   public AccessTokenProviderFactory(NetworkAuthModule module) {
      this.module = module;
   }

   @Override
   public AuthToken get() {
      return providesAccessTokenProvider(this.module);
   }

   public static final AccessTokenProviderFactory create(NetworkAuthModule module) {
      return new AccessTokenProviderFactory(module);
   }

   public static final AuthToken providesAccessTokenProvider(NetworkAuthModule module) {
      return Preconditions.checkNotNullFromProvides(module.providesAccessTokenProvider());
   }
}
