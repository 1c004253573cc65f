/*
 * Sets the ViewModelProvider.Factory field of an AutoDeliveryFragment. injectMembers asks the
 * stored Provider for a value on each call and passes it to the static injectViewModelProvider,
 * which assigns the field directly. That direct write only compiles because the field is not
 * private and this class shares the fragment's package.
 */
package com.evsanor.pressreader.android.core.autodelivery.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AutoDeliveryFragment_MembersInjector implements MembersInjector<AutoDeliveryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public AutoDeliveryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AutoDeliveryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new AutoDeliveryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AutoDeliveryFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one factory
    // depends on how that Provider is bound.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment.viewModelProvider")
  public static void injectViewModelProvider(AutoDeliveryFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
