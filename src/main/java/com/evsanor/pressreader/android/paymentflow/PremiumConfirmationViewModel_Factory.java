/*
 * Supplies PremiumConfirmationViewModel objects, which need no dependencies. create always returns
 * one shared factory held by the nested holder class, while get and newInstance build a new view
 * model on every call.
 */
package com.evsanor.pressreader.android.paymentflow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumConfirmationViewModel_Factory implements Factory<PremiumConfirmationViewModel> {
  @Override
  public PremiumConfirmationViewModel get() {
    return newInstance();
  }

  public static PremiumConfirmationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PremiumConfirmationViewModel newInstance() {
    return new PremiumConfirmationViewModel();
  }

  /**
   * INSTANCE is created when the holder class is first initialised, that is, on the first create
   * call. The JVM makes that initialisation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final PremiumConfirmationViewModel_Factory INSTANCE = new PremiumConfirmationViewModel_Factory();
  }
}
