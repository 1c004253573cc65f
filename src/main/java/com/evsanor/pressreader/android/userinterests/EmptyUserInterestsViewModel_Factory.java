/*
 * Creates EmptyUserInterestsViewModel objects, which need no dependencies, so the factory holds no
 * state and create hands out one shared instance.
 */
package com.evsanor.pressreader.android.userinterests;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyUserInterestsViewModel_Factory implements Factory<EmptyUserInterestsViewModel> {
  @Override
  public EmptyUserInterestsViewModel get() {
    return newInstance();
  }

  public static EmptyUserInterestsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyUserInterestsViewModel newInstance() {
    return new EmptyUserInterestsViewModel();
  }

  /**
   * The JVM initializes this holder on first use of INSTANCE, so the single factory is created
   * lazily, while get still builds a new view model per call.
   */
  private static final class InstanceHolder {
    private static final EmptyUserInterestsViewModel_Factory INSTANCE = new EmptyUserInterestsViewModel_Factory();
  }
}
