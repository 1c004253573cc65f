/*
 * Creates FlowRouterViewModel instances from an ArticlePreviewLayoutManager provider and an
 * AppConfiguration provider. get resolves both and passes them to newInstance, which calls the
 * view model's constructor.
 */
package com.evsanor.pressreader.android.flow.base;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FlowRouterViewModel_Factory implements Factory<FlowRouterViewModel> {
  private final Provider<ArticlePreviewLayoutManager> articlePreviewLayoutManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public FlowRouterViewModel_Factory(
      Provider<ArticlePreviewLayoutManager> articlePreviewLayoutManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.articlePreviewLayoutManagerProvider = articlePreviewLayoutManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FlowRouterViewModel get() {
    // The layout manager is resolved before the configuration. Each call builds a separate view
    // model from freshly requested values.
    return newInstance(articlePreviewLayoutManagerProvider.get(), appConfigurationProvider.get());
  }

  public static FlowRouterViewModel_Factory create(
      Provider<ArticlePreviewLayoutManager> articlePreviewLayoutManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // create only stores the two providers; nothing is resolved until get.
    return new FlowRouterViewModel_Factory(articlePreviewLayoutManagerProvider, appConfigurationProvider);
  }

  public static FlowRouterViewModel newInstance(
      ArticlePreviewLayoutManager articlePreviewLayoutManager,
      AppConfiguration appConfiguration) {
    // Usable without providers when both values are already at hand.
    return new FlowRouterViewModel(articlePreviewLayoutManager, appConfiguration);
  }
}
