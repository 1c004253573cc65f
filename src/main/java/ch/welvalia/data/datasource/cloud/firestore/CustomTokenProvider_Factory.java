/*
 * Dagger-generated factory for a FirebaseTokenFactory that needs no dependencies. create always
 * returns one shared factory, while get and newInstance construct a new FirebaseTokenFactory on
 * every call.
 */
package ch.welvalia.data.datasource.cloud.firestore;

import auth3.FirebaseTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomTokenProvider_Factory implements Factory<FirebaseTokenFactory> {
  @Override
  public FirebaseTokenFactory get() {
    return newInstance();
  }

  public static CustomTokenProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseTokenFactory newInstance() {
    return new FirebaseTokenFactory();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE when this class is first accessed, which is thread-safe
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CustomTokenProvider_Factory INSTANCE = new CustomTokenProvider_Factory();
  }
}
