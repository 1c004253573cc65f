/*
 * Dagger factory that returns a new VendorCustomizations on every get(). create() hands out one
 * shared factory instance, held in a nested class that is initialized lazily.
 */
package com.evsanor.pressreader.android.core.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VendorCustomizations_Factory implements Factory<VendorCustomizations> {
  @Override
  public VendorCustomizations get() {
    return newInstance();
  }

  public static VendorCustomizations_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VendorCustomizations newInstance() {
    return new VendorCustomizations();
  }

  private static final class InstanceHolder {
    private static final VendorCustomizations_Factory INSTANCE = new VendorCustomizations_Factory();
  }
}
