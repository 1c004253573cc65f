/*
 * Sets the single view-model field of OemMyLibrarySeeAllFragment from a Dagger provider. It uses
 * the same OemDownloadedViewViewModel type as the library fragment, but the two injectors do not
 * share state. injectMembers fetches one value per call and hands it to the static helper, which
 * can also be called directly with a ready instance.
 */
package com.evsanor.pressreader.android.oem.fragment;

import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OemMyLibrarySeeAllFragment_MembersInjector implements MembersInjector<OemMyLibrarySeeAllFragment> {
  private final Provider<OemDownloadedViewViewModel> viewModelProvider;

  public OemMyLibrarySeeAllFragment_MembersInjector(
      Provider<OemDownloadedViewViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OemMyLibrarySeeAllFragment> create(
      Provider<OemDownloadedViewViewModel> viewModelProvider) {
    return new OemMyLibrarySeeAllFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(OemMyLibrarySeeAllFragment instance) {
    // The provider is asked again on every injection. Whether two fragments end up sharing one
    // view model depends on how that provider is bound, not on this class.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.OemMyLibrarySeeAllFragment.viewModel")
  public static void injectViewModel(OemMyLibrarySeeAllFragment instance,
      OemDownloadedViewViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
