/*
 * Fills the two injected fields of OemMyLibraryFragment, its downloaded-view view model and its
 * advertisement framework, from Dagger providers held since construction. Each injectMembers call
 * takes one value from each provider and writes it through the matching static helper. The static
 * helpers take ready values instead of providers, so a component can set the fields without
 * building this object.
 */
package com.evsanor.pressreader.android.oem.fragment;

import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OemMyLibraryFragment_MembersInjector implements MembersInjector<OemMyLibraryFragment> {
  private final Provider<OemDownloadedViewViewModel> viewModelProvider;

  private final Provider<AdvertisementFramework> advertisementViewBuilderProvider;

  public OemMyLibraryFragment_MembersInjector(
      Provider<OemDownloadedViewViewModel> viewModelProvider,
      Provider<AdvertisementFramework> advertisementViewBuilderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.advertisementViewBuilderProvider = advertisementViewBuilderProvider;
  }

  public static MembersInjector<OemMyLibraryFragment> create(
      Provider<OemDownloadedViewViewModel> viewModelProvider,
      Provider<AdvertisementFramework> advertisementViewBuilderProvider) {
    return new OemMyLibraryFragment_MembersInjector(viewModelProvider, advertisementViewBuilderProvider);
  }

  @Override
  public void injectMembers(OemMyLibraryFragment instance) {
    // The view model is fetched and assigned before the advertisement framework, so if the second
    // provider throws, the fragment is left with only its view model set.
    injectViewModel(instance, viewModelProvider.get());
    injectAdvertisementViewBuilder(instance, advertisementViewBuilderProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment.viewModel")
  public static void injectViewModel(OemMyLibraryFragment instance,
      OemDownloadedViewViewModel viewModel) {
    // Assigns the field directly, so the fragment field has to stay non-private and visible from
    // this package. The annotation records its qualified name so Dagger can match this helper to
    // that field.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment.advertisementViewBuilder")
  public static void injectAdvertisementViewBuilder(OemMyLibraryFragment instance,
      AdvertisementFramework advertisementViewBuilder) {
    instance.advertisementViewBuilder = advertisementViewBuilder;
  }
}
