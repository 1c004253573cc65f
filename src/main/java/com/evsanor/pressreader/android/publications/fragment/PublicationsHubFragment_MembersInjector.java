/*
 * Injects three dependencies into PublicationsHubFragment by direct field assignment: an
 * AdvertisementFramework into advertisementViewBuilder, a ViewModelProvider.Factory into
 * viewModelProvider, and a PermissionHelperWrapper into permissionHelper. create and the
 * constructor only store the providers. Each injectMembers call resolves all three and assigns
 * them. The static setters let a caller assign any one field alone, with an already resolved
 * value.
 */
package com.evsanor.pressreader.android.publications.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PublicationsHubFragment_MembersInjector implements MembersInjector<PublicationsHubFragment> {
  /**
   * This provider's type is AdvertisementFramework, even though the field it fills is named
   * advertisementViewBuilder.
   */
  private final Provider<AdvertisementFramework> advertisementViewBuilderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<PermissionHelperWrapper> permissionHelperProvider;

  public PublicationsHubFragment_MembersInjector(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<PermissionHelperWrapper> permissionHelperProvider) {
    this.advertisementViewBuilderProvider = advertisementViewBuilderProvider;
    this.viewModelProvider = viewModelProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<PublicationsHubFragment> create(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<PermissionHelperWrapper> permissionHelperProvider) {
    return new PublicationsHubFragment_MembersInjector(advertisementViewBuilderProvider, viewModelProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(PublicationsHubFragment instance) {
    // The providers are called in this order, ad framework, then view model factory, then
    // permission helper. If a later provider throws, the earlier fields have already been set and
    // the fragment is left partly injected.
    injectAdvertisementViewBuilder(instance, advertisementViewBuilderProvider.get());
    injectViewModelProvider(instance, viewModelProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  /**
   * The setters do not depend on one another, so their order in the class is unrelated to the
   * injection order above.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment.advertisementViewBuilder")
  public static void injectAdvertisementViewBuilder(PublicationsHubFragment instance,
      AdvertisementFramework advertisementViewBuilder) {
    instance.advertisementViewBuilder = advertisementViewBuilder;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment.permissionHelper")
  public static void injectPermissionHelper(PublicationsHubFragment instance,
      PermissionHelperWrapper permissionHelper) {
    // This assigns the value as given; a null passed here is stored without any check.
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment.viewModelProvider")
  public static void injectViewModelProvider(PublicationsHubFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
