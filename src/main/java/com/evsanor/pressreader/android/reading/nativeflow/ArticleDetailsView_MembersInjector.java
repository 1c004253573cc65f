/*
 * Fills the dependency fields of an ArticleDetailsView for Dagger's member injection. One Provider
 * per dependency is kept from construction, made either directly or through the static create
 * factory. Each call to injectMembers asks every Provider for a value once and hands it to the
 * matching static inject method, which writes it straight into the view's field. The static
 * writers can also be called on their own to set a single field, and because they assign the
 * fields directly, those fields must be visible from this package.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapService;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.core.repository.UserRepository;
import com.evsanor.pressreader.android.core.translation.TranslationController;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ArticleDetailsView_MembersInjector implements MembersInjector<ArticleDetailsView> {
  /**
   * Supplies the value for the view's advertisementViewBuilder field; the Provider is named after
   * that field, not after the AdvertisementFramework type.
   */
  private final Provider<AdvertisementFramework> advertisementViewBuilderProvider;

  private final Provider<BundleRepository> mBundleRepositoryProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<SubscriptionRepository> mSubscriptionRepositoryProvider;

  private final Provider<ReadingMapService> mReadingMapServiceProvider;

  private final Provider<AdsRepository> mAdsRepositoryProvider;

  private final Provider<TranslationController> translationControllerProvider;

  /**
   * Only stores the seven Providers; no value is requested from any of them here, so creating the
   * injector builds none of the dependencies.
   */
  public ArticleDetailsView_MembersInjector(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider,
      Provider<BundleRepository> mBundleRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SubscriptionRepository> mSubscriptionRepositoryProvider,
      Provider<ReadingMapService> mReadingMapServiceProvider,
      Provider<AdsRepository> mAdsRepositoryProvider,
      Provider<TranslationController> translationControllerProvider) {
    this.advertisementViewBuilderProvider = advertisementViewBuilderProvider;
    this.mBundleRepositoryProvider = mBundleRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.mSubscriptionRepositoryProvider = mSubscriptionRepositoryProvider;
    this.mReadingMapServiceProvider = mReadingMapServiceProvider;
    this.mAdsRepositoryProvider = mAdsRepositoryProvider;
    this.translationControllerProvider = translationControllerProvider;
  }

  /**
   * Static factory that takes the same parameters in the same order as the constructor and returns
   * the injector as the MembersInjector interface type.
   */
  public static MembersInjector<ArticleDetailsView> create(
      Provider<AdvertisementFramework> advertisementViewBuilderProvider,
      Provider<BundleRepository> mBundleRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<SubscriptionRepository> mSubscriptionRepositoryProvider,
      Provider<ReadingMapService> mReadingMapServiceProvider,
      Provider<AdsRepository> mAdsRepositoryProvider,
      Provider<TranslationController> translationControllerProvider) {
    return new ArticleDetailsView_MembersInjector(advertisementViewBuilderProvider, mBundleRepositoryProvider, mUserRepositoryProvider, mSubscriptionRepositoryProvider, mReadingMapServiceProvider, mAdsRepositoryProvider, translationControllerProvider);
  }

  /**
   * Runs the seven writes in a fixed order, from the advertisement framework to the translation
   * controller. Each get() happens just before its own write, so if one Provider throws, the
   * fields before it are already set and the fields after it are not.
   */
  @Override
  public void injectMembers(ArticleDetailsView instance) {
    injectAdvertisementViewBuilder(instance, advertisementViewBuilderProvider.get());
    injectMBundleRepository(instance, mBundleRepositoryProvider.get());
    injectMUserRepository(instance, mUserRepositoryProvider.get());
    injectMSubscriptionRepository(instance, mSubscriptionRepositoryProvider.get());
    injectMReadingMapService(instance, mReadingMapServiceProvider.get());
    injectMAdsRepository(instance, mAdsRepositoryProvider.get());
    injectTranslationController(instance, translationControllerProvider.get());
  }

  /**
   * The InjectedFieldSignature annotation names the target field by its fully qualified owner and
   * field name. Each static writer in this class follows the same pattern: a plain assignment with
   * no null check, so passing null clears the field.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.advertisementViewBuilder")
  public static void injectAdvertisementViewBuilder(ArticleDetailsView instance,
      AdvertisementFramework advertisementViewBuilder) {
    instance.advertisementViewBuilder = advertisementViewBuilder;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.mBundleRepository")
  public static void injectMBundleRepository(ArticleDetailsView instance,
      BundleRepository mBundleRepository) {
    instance.mBundleRepository = mBundleRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.mUserRepository")
  public static void injectMUserRepository(ArticleDetailsView instance,
      UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.mSubscriptionRepository")
  public static void injectMSubscriptionRepository(ArticleDetailsView instance,
      SubscriptionRepository mSubscriptionRepository) {
    instance.mSubscriptionRepository = mSubscriptionRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.mReadingMapService")
  public static void injectMReadingMapService(ArticleDetailsView instance,
      ReadingMapService mReadingMapService) {
    instance.mReadingMapService = mReadingMapService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.mAdsRepository")
  public static void injectMAdsRepository(ArticleDetailsView instance,
      AdsRepository mAdsRepository) {
    instance.mAdsRepository = mAdsRepository;
  }

  /**
   * The last writer that injectMembers reaches, so the translation controller is set only after
   * the other six fields are in place.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView.translationController")
  public static void injectTranslationController(ArticleDetailsView instance,
      TranslationController translationController) {
    instance.translationController = translationController;
  }
}
