/*
 * Supplies search.SearchManager instances to Dagger from an AnalyticsHub provider and a
 * SearchUseCase provider. The providers are stored at construction and only read in get(), which
 * takes one value from each and forwards them through newInstance. No instance is cached, so each
 * get() returns a new SearchManager.
 */
package ch.welvalia.ui.activity.search;

import app.usecase.SearchUseCase;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import search.SearchManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchManager_Factory implements Factory<SearchManager> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  public SearchManager_Factory(Provider<AnalyticsHub> analyticsProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
		this.analyticsProvider = analyticsProvider;
		this.searchUseCaseProvider = searchUseCaseProvider;
	}

  @Override
  public SearchManager get() {
    return newInstance(analyticsProvider.get(), searchUseCaseProvider.get());
  }

  public static SearchManager_Factory create(Provider<AnalyticsHub> analyticsProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new SearchManager_Factory(analyticsProvider, searchUseCaseProvider);
  }

  /**
   * This method is static so that callers holding ready values can build a SearchManager without
   * going through providers.
   */
  public static SearchManager newInstance(AnalyticsHub analytics, SearchUseCase searchUseCase) {
    return new SearchManager(analytics, searchUseCase);
  }
}
