/*
 * Produces PremiumBannerDelegate objects from a no-argument constructor. create() returns the one
 * factory stored in InstanceHolder, which is initialized the first time the holder is touched,
 * whereas get() and newInstance build a new delegate on each call.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumBannerDelegate_Factory implements Factory<PremiumBannerDelegate> {
  @Override
  public PremiumBannerDelegate get() {
    return newInstance();
  }

  public static PremiumBannerDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PremiumBannerDelegate newInstance() {
    return new PremiumBannerDelegate();
  }

  private static final class InstanceHolder {
    private static final PremiumBannerDelegate_Factory INSTANCE = new PremiumBannerDelegate_Factory();
  }
}
