/*
 * Fills in the ViewModelProvider.Factory field of an existing DeviceManagementFragment for Dagger:
 * injectMembers takes a factory from the provider and passes it to injectViewModelProvider, which
 * assigns the field.
 */
package com.evsanor.pressreader.android.devicemanagement;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeviceManagementFragment_MembersInjector implements MembersInjector<DeviceManagementFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public DeviceManagementFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DeviceManagementFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new DeviceManagementFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DeviceManagementFragment instance) {
    // get runs once per injection, so whether fragments share a factory depends on the provider.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment.viewModelProvider")
  public static void injectViewModelProvider(DeviceManagementFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Writes the field directly, so the fragment's viewModelProvider must not be private, and it
    // is unset until injection runs.
    instance.viewModelProvider = viewModelProvider;
  }
}
