/*
 * Dagger factory that builds a StatusNotifier from an AuthManager provider. The bare ScopeMetadata
 * marks it unscoped, so each get call resolves the auth manager and creates a new notifier through
 * newInstance.
 */
package ch.welvalia.internal.paywall;

import auth.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import paywall3.StatusNotifier;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PaywallStatusNotifier_Factory implements Factory<StatusNotifier> {
  private final Provider<AuthManager> authProvider;

  public PaywallStatusNotifier_Factory(Provider<AuthManager> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public StatusNotifier get() {
    return newInstance(authProvider.get());
  }

  public static PaywallStatusNotifier_Factory create(Provider<AuthManager> authProvider) {
    return new PaywallStatusNotifier_Factory(authProvider);
  }

  // Lets code that already holds an AuthManager build a notifier without going through a provider.
  public static StatusNotifier newInstance(AuthManager auth) {
    return new StatusNotifier(auth);
  }
}
