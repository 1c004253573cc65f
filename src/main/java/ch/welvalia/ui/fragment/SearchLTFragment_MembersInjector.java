/*
 * Injects an AnalyticsHub and a SearchManager into a SearchLTFragment. injectMembers fetches each
 * value from its Provider and assigns it to the fragment through a static setter. Calling
 * injectMembers again calls get() again and overwrites both fields.
 */
package ch.welvalia.ui.fragment;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import search.SearchManager;

@DaggerGenerated
@QualifierMetadata
public final class SearchLTFragment_MembersInjector implements MembersInjector<SearchLTFragment> {
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<SearchManager> searchManagerProvider;

  public SearchLTFragment_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<SearchLTFragment> create(
      Provider<AnalyticsHub> analyticsProvider, Provider<SearchManager> searchManagerProvider) {
    return new SearchLTFragment_MembersInjector(analyticsProvider, searchManagerProvider);
  }

  @Override
  public void injectMembers(SearchLTFragment instance) {
    // Analytics is fetched and set before the search manager, so a throwing search-manager
    // provider still leaves analytics assigned.
    injectAnalytics(instance, analyticsProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.SearchLTFragment.analytics")
  public static void injectAnalytics(SearchLTFragment instance, AnalyticsHub analytics) {
    // The direct assignment needs the fragment's analytics field to be non-private; no null check
    // is made.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.SearchLTFragment.searchManager")
  public static void injectSearchManager(SearchLTFragment instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }
}
