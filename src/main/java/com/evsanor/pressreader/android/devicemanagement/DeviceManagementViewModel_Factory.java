/*
 * Creates DeviceManagementViewModel instances for Dagger from a Context provider: get fetches a
 * Context on each call and passes it to newInstance, which constructs a new view model.
 */
package com.evsanor.pressreader.android.devicemanagement;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceManagementViewModel_Factory implements Factory<DeviceManagementViewModel> {
  /**
   * Read on each get, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public DeviceManagementViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceManagementViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceManagementViewModel_Factory create(Provider<Context> contextProvider) {
    return new DeviceManagementViewModel_Factory(contextProvider);
  }

  public static DeviceManagementViewModel newInstance(Context context) {
    return new DeviceManagementViewModel(context);
  }
}
