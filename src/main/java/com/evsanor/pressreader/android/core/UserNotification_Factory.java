/*
 * Dagger-generated factory for UserNotification, which needs no dependencies. create returns one
 * shared factory kept in a holder class, while each call to get or newInstance builds a new
 * UserNotification.
 */
package com.evsanor.pressreader.android.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserNotification_Factory implements Factory<UserNotification> {
  @Override
  public UserNotification get() {
    return newInstance();
  }

  public static UserNotification_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserNotification newInstance() {
    return new UserNotification();
  }

  // The holder class is initialized on the first call to create, and JVM class-initialization
  // rules make that creation happen only once.
  private static final class InstanceHolder {
    private static final UserNotification_Factory INSTANCE = new UserNotification_Factory();
  }
}
