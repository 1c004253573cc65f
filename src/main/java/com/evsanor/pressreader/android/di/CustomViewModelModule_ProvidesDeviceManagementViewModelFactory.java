/*
 * Supplies DeviceManagementViewModel through CustomViewModelModule by passing it an Android
 * Context. The scope metadata is empty, so each get() calls the module again instead of reusing an
 * earlier view model. The null check lives in the static helper.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomViewModelModule_ProvidesDeviceManagementViewModelFactory implements Factory<DeviceManagementViewModel> {
  private final CustomViewModelModule module;

  private final Provider<Context> contextProvider;

  public CustomViewModelModule_ProvidesDeviceManagementViewModelFactory(
      CustomViewModelModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceManagementViewModel get() {
    // The Context is taken from its provider on every call, so which Context the view model
    // receives depends on how that provider is bound.
    return providesDeviceManagementViewModel(module, contextProvider.get());
  }

  public static CustomViewModelModule_ProvidesDeviceManagementViewModelFactory create(
      CustomViewModelModule module, Provider<Context> contextProvider) {
    return new CustomViewModelModule_ProvidesDeviceManagementViewModelFactory(module, contextProvider);
  }

  public static DeviceManagementViewModel providesDeviceManagementViewModel(
      CustomViewModelModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceManagementViewModel(context));
  }
}
