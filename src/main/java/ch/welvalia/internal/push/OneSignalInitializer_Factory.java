/*
 * Dagger factory for OneSignalUserSync, which needs an Android Context, a PushOpenHandler, an
 * AuthManager and a SubscriptionManager. The constructor or create captures the four providers
 * once. The empty ScopeMetadata marks the binding as unscoped, so every get call resolves all four
 * in parameter order and builds a new instance through newInstance.
 */
package ch.welvalia.internal.push;

import android.content.Context;

import auth.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import push.OneSignalUserSync;
import push.PushOpenHandler;

import subscription2.SubscriptionManager;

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
public final class OneSignalInitializer_Factory implements Factory<OneSignalUserSync> {
  private final Provider<Context> contextProvider;

  private final Provider<PushOpenHandler> pushOpenHandlerProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  // Providers are only stored here, not called, so creating the factory touches none of the
  // dependencies.
  public OneSignalInitializer_Factory(Provider<Context> contextProvider,
      Provider<PushOpenHandler> pushOpenHandlerProvider, Provider<AuthManager> authProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.pushOpenHandlerProvider = pushOpenHandlerProvider;
    this.authProvider = authProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public OneSignalUserSync get() {
    // Resolution is eager and runs in order: context, push open handler, auth, then subscription
    // manager. If any provider throws, the sync object is never created and the values already
    // resolved are discarded.
    return newInstance(contextProvider.get(), pushOpenHandlerProvider.get(), authProvider.get(), subscriptionManagerProvider.get());
  }

  public static OneSignalInitializer_Factory create(Provider<Context> contextProvider,
      Provider<PushOpenHandler> pushOpenHandlerProvider, Provider<AuthManager> authProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new OneSignalInitializer_Factory(contextProvider, pushOpenHandlerProvider, authProvider, subscriptionManagerProvider);
  }

  public static OneSignalUserSync newInstance(Context context, PushOpenHandler pushOpenHandler,
      AuthManager auth, SubscriptionManager subscriptionManager) {
    return new OneSignalUserSync(context, pushOpenHandler, auth, subscriptionManager);
  }
}
