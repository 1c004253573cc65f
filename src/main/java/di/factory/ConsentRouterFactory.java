/*
 * Supplies the ConsentController that ApplicationModule builds with no inputs; get() delegates to
 * the static provideConsentRouter, which throws NullPointerException on a null module result.
 */
package di.factory;

import consent.ConsentController;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentRouterFactory implements Factory {
   private final ApplicationModule module;

   public ConsentRouterFactory(ApplicationModule module) {
      this.module = module;
   }

   /**
    * Re-invokes the module on each call.
    */
   @Override
   public ConsentController get() {
      return provideConsentRouter(this.module);
   }

   public static final ConsentRouterFactory create(ApplicationModule module) {
      return new ConsentRouterFactory(module);
   }

   public static final ConsentController provideConsentRouter(ApplicationModule module) {
      return Preconditions.checkNotNullFromProvides(module.providesConsentRouter());
   }
}
