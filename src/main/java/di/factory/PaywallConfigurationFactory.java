/*
 * Dagger factory for PaywallConfig that needs no input besides ApplicationModule; create() wraps
 * the module, and get() calls providePaywallConfiguration, which throws NullPointerException when
 * the module yields null.
 */
package di.factory;

import app.core.PaywallConfig;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaywallConfigurationFactory implements Factory {
   private final ApplicationModule module;

   public PaywallConfigurationFactory(ApplicationModule module) {
      this.module = module;
   }

   /**
    * This class does no caching: each call goes through the module again.
    */
   @Override
   public PaywallConfig get() {
      return providePaywallConfiguration(this.module);
   }

   public static final PaywallConfigurationFactory create(ApplicationModule module) {
      return new PaywallConfigurationFactory(module);
   }

   public static final PaywallConfig providePaywallConfiguration(ApplicationModule module) {
      return Preconditions.checkNotNullFromProvides(module.providesPaywallConfiguration());
   }
}
