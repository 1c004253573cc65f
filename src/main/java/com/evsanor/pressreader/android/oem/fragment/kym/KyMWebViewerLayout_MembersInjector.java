/*
 * Sets the advertisement framework field of KyMWebViewerLayout from a Dagger provider. It injects
 * a layout rather than a fragment, so the caller that builds the layout has to call injectMembers
 * before the field is read. The static helper writes the field with a given instance and needs no
 * provider.
 */
package com.evsanor.pressreader.android.oem.fragment.kym;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class KyMWebViewerLayout_MembersInjector implements MembersInjector<KyMWebViewerLayout> {
  private final Provider<AdvertisementFramework> advertisementFrameworkProvider;

  public KyMWebViewerLayout_MembersInjector(
      Provider<AdvertisementFramework> advertisementFrameworkProvider) {
    this.advertisementFrameworkProvider = advertisementFrameworkProvider;
  }

  public static MembersInjector<KyMWebViewerLayout> create(
      Provider<AdvertisementFramework> advertisementFrameworkProvider) {
    return new KyMWebViewerLayout_MembersInjector(advertisementFrameworkProvider);
  }

  @Override
  public void injectMembers(KyMWebViewerLayout instance) {
    // The framework is taken from the provider when injection happens, not when this injector is
    // created. A provider that is built lazily is therefore not touched until a layout is
    // injected.
    injectAdvertisementFramework(instance, advertisementFrameworkProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout.advertisementFramework")
  public static void injectAdvertisementFramework(KyMWebViewerLayout instance,
      AdvertisementFramework advertisementFramework) {
    // A plain field write with no null check. A null passed in is stored as null.
    instance.advertisementFramework = advertisementFramework;
  }
}
