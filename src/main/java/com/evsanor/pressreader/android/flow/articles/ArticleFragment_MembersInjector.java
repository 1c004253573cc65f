/*
 * Fills four fields of an ArticleFragment: the view model factory, the advertisement framework,
 * the ads repository and the analytics service. injectMembers draws one value from each held
 * provider and hands it to a matching static helper. Each helper assigns its field directly, so
 * the fields must be reachable from this package. The helpers can also be called alone to set a
 * single field.
 */
package com.evsanor.pressreader.android.flow.articles;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  /**
   * The held providers are only read inside injectMembers; construction itself resolves nothing.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<AdvertisementFramework> advertisementFrameworkProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<AnalyticsService> analyticsTrackerProvider;

  public ArticleFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<AdvertisementFramework> advertisementFrameworkProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.advertisementFrameworkProvider = advertisementFrameworkProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * create simply wraps the constructor, so callers get a MembersInjector without naming this
   * class.
   */
  public static MembersInjector<ArticleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<AdvertisementFramework> advertisementFrameworkProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<AnalyticsService> analyticsTrackerProvider) {
    return new ArticleFragment_MembersInjector(viewModelProvider, advertisementFrameworkProvider, adsRepositoryProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // The fields are set in a fixed order, view model factory first and analytics last. If a
    // provider throws, the fields after it stay unset.
    injectViewModelProvider(instance, viewModelProvider.get());
    injectAdvertisementFramework(instance, advertisementFrameworkProvider.get());
    injectAdsRepository(instance, adsRepositoryProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.articles.ArticleFragment.viewModelProvider")
  public static void injectViewModelProvider(ArticleFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Each helper overwrites any value already in its field, so calling injectMembers again
    // replaces all four.
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.articles.ArticleFragment.advertisementFramework")
  public static void injectAdvertisementFramework(ArticleFragment instance,
      AdvertisementFramework advertisementFramework) {
    instance.advertisementFramework = advertisementFramework;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.articles.ArticleFragment.adsRepository")
  public static void injectAdsRepository(ArticleFragment instance, AdsRepository adsRepository) {
    instance.adsRepository = adsRepository;
  }

  /**
   * The field is named analyticsTracker but holds an AnalyticsService; the signature string and
   * the assignment use that name as it stands.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.articles.ArticleFragment.analyticsTracker")
  public static void injectAnalyticsTracker(ArticleFragment instance,
      AnalyticsService analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
