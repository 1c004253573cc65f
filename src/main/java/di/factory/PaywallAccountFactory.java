/*
 * Supplies the paywall Account by handing an AuthManager to ApplicationModule; get() pulls the
 * AuthManager from a raw provider, casts it, and then defers to the static providePaywallAccount.
 */
package di.factory;

import app.core.Account;

import auth.AuthManager;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaywallAccountFactory implements Factory {
   private final ApplicationModule module;
   private final Provider accountProvider;

   public PaywallAccountFactory(ApplicationModule module, Provider accountProvider) {
      this.module = module;
      this.accountProvider = accountProvider;
   }

   /**
    * The AuthManager is fetched on each call, so the module receives whatever instance the
    * provider returns at that moment.
    */
   @Override
   public Account get() {
      return providePaywallAccount(this.module, (AuthManager)this.accountProvider.get());
   }

   public static final PaywallAccountFactory create(ApplicationModule module, Provider accountProvider) {
      return new PaywallAccountFactory(module, accountProvider);
   }

   public static final Account providePaywallAccount(ApplicationModule module, AuthManager accountProvider) {
      return Preconditions.checkNotNullFromProvides(module.providesPaywallAccount(accountProvider));
   }
}
