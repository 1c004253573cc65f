/*
 * Provides a StatusNotifier that ApplicationModule builds from an AuthManager. get() resolves the
 * AuthManager from its raw provider, casts it, and forwards to the static method; like
 * PaywallAccountFactory, this factory needs only an AuthManager besides the module.
 */
package di.factory;

import auth.AuthManager;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import paywall3.StatusNotifier;

public final class PaywallStatusNotifierFactory implements Factory {
   private final ApplicationModule module;
   private final Provider accountProvider;

   public PaywallStatusNotifierFactory(ApplicationModule module, Provider accountProvider) {
      this.module = module;
      this.accountProvider = accountProvider;
   }

   /**
    * A ClassCastException here means the provider yielded something other than an AuthManager.
    */
   @Override
   public StatusNotifier get() {
      return providePaywallStatusNotifier(this.module, (AuthManager)this.accountProvider.get());
   }

   public static final PaywallStatusNotifierFactory create(ApplicationModule module, Provider accountProvider) {
      return new PaywallStatusNotifierFactory(module, accountProvider);
   }

   public static final StatusNotifier providePaywallStatusNotifier(ApplicationModule module, AuthManager accountProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesPaywallStatusNotifier(accountProvider));
   }
}
