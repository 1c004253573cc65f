/*
 * Dagger component implementation that wires the flow screens' fragments to their dependencies,
 * all drawn from one CoreDependencies given to the builder. build creates a FlowComponentImpl,
 * whose initialize step chains small adapter providers into view-model factories. It gathers six
 * of those factories into a map keyed by view-model class and wraps a ViewModelFactory built over
 * that map in a memoizing provider. Each inject method writes that shared factory into the
 * fragment's view-model field, and ArticleFragment also receives three services fetched straight
 * from CoreDependencies.
 */
package com.evsanor.pressreader.android.flow.di;

import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository;
import com.evsanor.pressreader.android.di.CoreDependencies;
import com.evsanor.pressreader.android.di.ViewModelFactory;
import com.evsanor.pressreader.android.di.ViewModelFactory_Factory;
import com.evsanor.pressreader.android.flow.BookmarksFragment;
import com.evsanor.pressreader.android.flow.CategoryFragment;
import com.evsanor.pressreader.android.flow.CategoryFragment_MembersInjector;
import com.evsanor.pressreader.android.flow.NewsfeedFragment;
import com.evsanor.pressreader.android.flow.NewsfeedFragment_MembersInjector;
import com.evsanor.pressreader.android.flow.articles.ArticleCategoryFragment;
import com.evsanor.pressreader.android.flow.articles.ArticleFragment;
import com.evsanor.pressreader.android.flow.articles.ArticleFragmentViewModel;
import com.evsanor.pressreader.android.flow.articles.ArticleFragmentViewModel_Factory;
import com.evsanor.pressreader.android.flow.articles.ArticleFragment_MembersInjector;
import com.evsanor.pressreader.android.flow.articles.ArticleSimilarFragment;
import com.evsanor.pressreader.android.flow.base.FlowRouterFragment;
import com.evsanor.pressreader.android.flow.base.FlowRouterFragment_MembersInjector;
import com.evsanor.pressreader.android.flow.base.FlowRouterViewModel;
import com.evsanor.pressreader.android.flow.base.FlowRouterViewModel_Factory;
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderFragment;
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderFragment_MembersInjector;
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderViewModel;
import com.evsanor.pressreader.android.flow.dataprovider.DataProviderViewModel_Factory;
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedFragment;
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedFragment_MembersInjector;
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedViewModel;
import com.evsanor.pressreader.android.flow.homefeed.HomeFeedViewModel_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;
import com.evsanor.pressreader.android.reading.nativeflow.viewmodel.CategoryViewModel;
import com.evsanor.pressreader.android.reading.nativeflow.viewmodel.CategoryViewModel_Factory;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerFlowComponent {
  private DaggerFlowComponent() {
  }

  /**
   * The returned builder must receive coreDependencies before build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This stays null until the setter runs; build checks it rather than supplying a default.
     */
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      // A null is rejected here, at the call site, so a missing dependency is reported where it is
      // passed rather than when a provider first asks for it.
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public FlowComponent build() {
      // This throws IllegalStateException if the setter was never called, so no component is built
      // without its only dependency.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      // The component keeps its own reference, so later calls on the builder do not affect a
      // component that is already built.
      return new FlowComponentImpl(coreDependencies);
    }
  }

  /**
   * Holds the object graph for one component instance; all providers are created once in the
   * constructor and reused by every inject call.
   */
  private static final class FlowComponentImpl implements FlowComponent {
    /**
     * Kept after construction because injectArticleFragment reads three dependencies from it
     * directly instead of through the provider fields.
     */
    private final CoreDependencies coreDependencies;

    private final FlowComponentImpl flowComponentImpl = this;

    private Provider<ArticlePreviewLayoutManager> provideUiArticlePreviewLayoutManagerProvider;

    private Provider<AppConfiguration> provideAppConfigurationProvider;

    private Provider<FlowRouterViewModel> flowRouterViewModelProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<AdvertisementFramework> provideAdvertisementFrameworkProvider;

    private Provider<ArticlesViewModel> articlesViewModelProvider;

    private Provider<UserSettings> provideUserSettingsProvider;

    private Provider<HomeFeedViewModel> homeFeedViewModelProvider;

    private Provider<ServiceManager> provideServiceManagerProvider;

    private Provider<AutoTranslationRepository> provideAutoTranslationRepositoryProvider;

    private Provider<ArticleFragmentViewModel> articleFragmentViewModelProvider;

    /**
     * Provider of the map from view-model class to that view model's provider; it is the only
     * input to the ViewModelFactory below.
     */
    private Provider viewModelProvidersMapProvider;

    /**
     * Memoized by DoubleCheck, so every fragment injected by this component receives the same
     * ViewModelFactory instance.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private FlowComponentImpl(CoreDependencies coreDependencies) {
      this.coreDependencies = coreDependencies;
      // All provider fields are built up front; the inject methods only call get on them and never
      // create providers themselves.
      initialize(coreDependencies);
    }

    /**
     * Order matters: each create call receives the provider fields as they are at that moment. For
     * example, moving the AppConfiguration assignment below the FlowRouterViewModel_Factory call
     * would hand that factory null. The unchecked suppression covers the raw Provider casts used
     * when filling the map.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependencies) {
      // The CoreDependencies adapters hold no state; each get asks CoreDependencies again, so any
      // caching is up to CoreDependencies itself.
      this.provideUiArticlePreviewLayoutManagerProvider = new ProvideUiArticlePreviewLayoutManagerProvider(coreDependencies);
      this.provideAppConfigurationProvider = new ProvideAppConfigurationProvider(coreDependencies);
      this.flowRouterViewModelProvider = FlowRouterViewModel_Factory.create(provideUiArticlePreviewLayoutManagerProvider, provideAppConfigurationProvider);
      this.provideAnalyticsServiceProvider = new ProvideAnalyticsServiceProvider(coreDependencies);
      this.provideAdvertisementFrameworkProvider = new ProvideAdvertisementFrameworkProvider(coreDependencies);
      this.articlesViewModelProvider = ArticlesViewModel_Factory.create(provideAnalyticsServiceProvider, provideAdvertisementFrameworkProvider);
      this.provideUserSettingsProvider = new ProvideUserSettingsProvider(coreDependencies);
      // The AppConfiguration adapter feeds three factories: the FlowRouter, HomeFeed and
      // ArticleFragment view-model factories. The AnalyticsService adapter also feeds three, the
      // Articles, HomeFeed and ArticleFragment factories. One adapter object is shared by all its
      // consumers instead of one per consumer.
      this.homeFeedViewModelProvider = HomeFeedViewModel_Factory.create(provideAppConfigurationProvider, provideUserSettingsProvider, provideAnalyticsServiceProvider);
      this.provideServiceManagerProvider = new ProvideServiceManagerProvider(coreDependencies);
      this.provideAutoTranslationRepositoryProvider = new ProvideAutoTranslationRepositoryProvider(coreDependencies);
      this.articleFragmentViewModelProvider = ArticleFragmentViewModel_Factory.create(provideAppConfigurationProvider, provideServiceManagerProvider, provideAnalyticsServiceProvider, provideAdvertisementFrameworkProvider, provideAutoTranslationRepositoryProvider);
      // The builder is sized for six entries, and the raw Provider casts let differently typed
      // view-model providers sit in one map of ViewModel. DataProviderViewModel and
      // CategoryViewModel take no dependencies, so their entries are the shared create() factories
      // rather than chained providers.
      this.viewModelProvidersMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(FlowRouterViewModel.class, (Provider) flowRouterViewModelProvider).put(ArticlesViewModel.class, (Provider) articlesViewModelProvider).put(HomeFeedViewModel.class, (Provider) homeFeedViewModelProvider).put(ArticleFragmentViewModel.class, (Provider) articleFragmentViewModelProvider).put(DataProviderViewModel.class, (Provider) DataProviderViewModel_Factory.create()).put(CategoryViewModel.class, (Provider) CategoryViewModel_Factory.create()).build();
      // DoubleCheck makes the factory lazy and single per component: the first get builds it, and
      // later gets return that same object.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProvidersMapProvider));
    }

    /**
     * Each inject overload delegates to a private helper that returns the instance; the returned
     * value is discarded here.
     */
    @Override
    public void inject(FlowRouterFragment flowRouterFragment) {
      injectFlowRouterFragment(flowRouterFragment);
    }

    @Override
    public void inject(HomeFeedFragment homeFeedFragment) {
      injectHomeFeedFragment(homeFeedFragment);
    }

    @Override
    public void inject(DataProviderFragment dataProviderFragment) {
      injectDataProviderFragment(dataProviderFragment);
    }

    @Override
    public void inject(ArticleCategoryFragment articleCategoryFragment) {
      injectArticleCategoryFragment(articleCategoryFragment);
    }

    @Override
    public void inject(NewsfeedFragment newsfeedFragment) {
      injectNewsfeedFragment(newsfeedFragment);
    }

    @Override
    public void inject(CategoryFragment categoryFragment) {
      injectCategoryFragment(categoryFragment);
    }

    @Override
    public void inject(ArticleFragment articleFragment) {
      injectArticleFragment(articleFragment);
    }

    @Override
    public void inject(ArticleSimilarFragment articleSimilarFragment) {
      injectArticleSimilarFragment(articleSimilarFragment);
    }

    /**
     * No member is set, so a BookmarksFragment passed here is left unchanged by this component.
     */
    @Override
    public void inject(BookmarksFragment bookmarksFragment) {
    }

    private NewsfeedFragment injectNewsfeedFragment(NewsfeedFragment instance) {
      NewsfeedFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ArticleCategoryFragment injectArticleCategoryFragment(ArticleCategoryFragment instance) {
      // ArticleCategoryFragment and ArticleSimilarFragment have no injector of their own here;
      // their view-model field is filled through FlowRouterFragment_MembersInjector.
      FlowRouterFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      CategoryFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ArticleSimilarFragment injectArticleSimilarFragment(ArticleSimilarFragment instance) {
      FlowRouterFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FlowRouterFragment injectFlowRouterFragment(FlowRouterFragment instance) {
      FlowRouterFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private HomeFeedFragment injectHomeFeedFragment(HomeFeedFragment instance) {
      HomeFeedFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ArticleFragment injectArticleFragment(ArticleFragment instance) {
      ArticleFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      // Unlike the view-model factory, these three come straight from CoreDependencies on each
      // injection and are null-checked. A null from CoreDependencies therefore fails here with an
      // exception instead of being stored in the fragment.
      ArticleFragment_MembersInjector.injectAdvertisementFramework(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework()));
      // The ads repository is used only here, which is why no provider field exists for it.
      ArticleFragment_MembersInjector.injectAdsRepository(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAdsRepository()));
      ArticleFragment_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService()));
      return instance;
    }

    private DataProviderFragment injectDataProviderFragment(DataProviderFragment instance) {
      DataProviderFragment_MembersInjector.injectViewModelProvider(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapter that turns one CoreDependencies method into a Dagger Provider; the six classes that
     * follow repeat this pattern with a different method each.
     */
    private static final class ProvideUiArticlePreviewLayoutManagerProvider implements Provider<ArticlePreviewLayoutManager> {
      private final CoreDependencies coreDependencies;

      ProvideUiArticlePreviewLayoutManagerProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ArticlePreviewLayoutManager get() {
        // There is no caching: each call queries CoreDependencies again, and
        // checkNotNullFromComponent throws NullPointerException if it returns null.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideUiArticlePreviewLayoutManager());
      }
    }

    private static final class ProvideAppConfigurationProvider implements Provider<AppConfiguration> {
      private final CoreDependencies coreDependencies;

      ProvideAppConfigurationProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration());
      }
    }

    /**
     * injectArticleFragment does not use this adapter for its analytics tracker; it calls
     * provideAnalyticsService on CoreDependencies itself.
     */
    private static final class ProvideAnalyticsServiceProvider implements Provider<AnalyticsService> {
      private final CoreDependencies coreDependencies;

      ProvideAnalyticsServiceProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public AnalyticsService get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAnalyticsService());
      }
    }

    private static final class ProvideAdvertisementFrameworkProvider implements Provider<AdvertisementFramework> {
      private final CoreDependencies coreDependencies;

      ProvideAdvertisementFrameworkProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public AdvertisementFramework get() {
        // This adapter feeds the ArticlesViewModel and ArticleFragmentViewModel factories, while
        // injectArticleFragment calls CoreDependencies directly for the same service.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAdvertisementFramework());
      }
    }

    private static final class ProvideUserSettingsProvider implements Provider<UserSettings> {
      private final CoreDependencies coreDependencies;

      ProvideUserSettingsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public UserSettings get() {
        // Only the HomeFeedViewModel factory consumes this adapter.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideUserSettings());
      }
    }

    private static final class ProvideServiceManagerProvider implements Provider<ServiceManager> {
      private final CoreDependencies coreDependencies;

      ProvideServiceManagerProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideServiceManager());
      }
    }

    /**
     * Only ArticleFragmentViewModel_Factory receives this adapter, and the ServiceManager adapter
     * above is likewise used only there.
     */
    private static final class ProvideAutoTranslationRepositoryProvider implements Provider<AutoTranslationRepository> {
      private final CoreDependencies coreDependencies;

      ProvideAutoTranslationRepositoryProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public AutoTranslationRepository get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideAutoTranslationRepository());
      }
    }
  }
}
