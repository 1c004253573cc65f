/*
 * Sets the single injected field of a PublicationsAdapter, named advertisementViewBuilder and
 * typed AdvertisementFramework, from a provider stored at construction. injectMembers resolves the
 * provider once per call and passes the result to the static setter.
 */
package com.evsanor.pressreader.android.publications.adapter;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PublicationsAdapter_MembersInjector implements MembersInjector<PublicationsAdapter> {
  private final Provider<AdvertisementFramework> advertisementViewBuilderProvider;

  public PublicationsAdapter_MembersInjector(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider) {
    this.advertisementViewBuilderProvider = advertisementViewBuilderProvider;
  }

  public static MembersInjector<PublicationsAdapter> create(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider) {
    return new PublicationsAdapter_MembersInjector(advertisementViewBuilderProvider);
  }

  /**
   * The adapter must already exist when this runs. Only its one field is assigned and nothing else
   * on the adapter is touched.
   */
  @Override
  public void injectMembers(PublicationsAdapter instance) {
    injectAdvertisementViewBuilder(instance, advertisementViewBuilderProvider.get());
  }

  /**
   * Assigns the adapter's field directly, so the field must stay non-private and visible in this
   * package. The annotation ties this setter to that field by its full name.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.adapter.PublicationsAdapter.advertisementViewBuilder")
  public static void injectAdvertisementViewBuilder(PublicationsAdapter instance,
      AdvertisementFramework advertisementViewBuilder) {
    instance.advertisementViewBuilder = advertisementViewBuilder;
  }
}
