/*
 * Dagger factory for FirebaseSessionManager, built from an AuthManager provider and a
 * FirebaseTokenFactory provider. The empty ScopeMetadata marks the binding as unscoped. get
 * resolves auth first and then the token factory, and passes both to newInstance, producing a new
 * manager on every call.
 */
package ch.welvalia.internal.auth;

import auth.AuthManager;
import auth.FirebaseSessionManager;

import auth3.FirebaseTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class FirebaseAuthHelper_Factory implements Factory<FirebaseSessionManager> {
  private final Provider<AuthManager> authProvider;

  private final Provider<FirebaseTokenFactory> customTokenProvider;

  public FirebaseAuthHelper_Factory(Provider<AuthManager> authProvider,
      Provider<FirebaseTokenFactory> customTokenProvider) {
    this.authProvider = authProvider;
    this.customTokenProvider = customTokenProvider;
  }

  @Override
  public FirebaseSessionManager get() {
    // Both dependencies are resolved eagerly; if either provider throws, no manager is built.
    return newInstance(authProvider.get(), customTokenProvider.get());
  }

  public static FirebaseAuthHelper_Factory create(Provider<AuthManager> authProvider,
      Provider<FirebaseTokenFactory> customTokenProvider) {
    return new FirebaseAuthHelper_Factory(authProvider, customTokenProvider);
  }

  public static FirebaseSessionManager newInstance(AuthManager auth,
      FirebaseTokenFactory customToken) {
    return new FirebaseSessionManager(auth, customToken);
  }
}
