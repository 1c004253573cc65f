/*
 * Sets the view-model field of OemOrderFragment from a Dagger provider of OemOrderViewViewModel.
 * injectMembers takes one value per call and passes it to the static helper, which writes the
 * field directly and can be used without this object.
 */
package com.evsanor.pressreader.android.oem.fragment;

import com.evsanor.pressreader.android.oem.publications.vm.OemOrderViewViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OemOrderFragment_MembersInjector implements MembersInjector<OemOrderFragment> {
  private final Provider<OemOrderViewViewModel> viewModelProvider;

  public OemOrderFragment_MembersInjector(Provider<OemOrderViewViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OemOrderFragment> create(
      Provider<OemOrderViewViewModel> viewModelProvider) {
    return new OemOrderFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(OemOrderFragment instance) {
    // One provider call per injection. Injecting the same fragment twice replaces the field with
    // whatever the provider returns the second time.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.OemOrderFragment.viewModel")
  public static void injectViewModel(OemOrderFragment instance, OemOrderViewViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
