/*
 * Sets the ViewModelProvider.Factory field of a RadioFragment from a provider given at
 * construction. injectMembers asks the provider for a value on each call and passes it to the
 * static setter, which assigns the field directly.
 */
package com.evsanor.pressreader.android.radio.v2.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public RadioFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RadioFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new RadioFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RadioFragment instance) {
    // A new get() call is made per injected fragment; whether fragments share one factory depends
    // on the provider.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.radio.v2.ui.RadioFragment.viewModelProvider")
  public static void injectViewModelProvider(RadioFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
