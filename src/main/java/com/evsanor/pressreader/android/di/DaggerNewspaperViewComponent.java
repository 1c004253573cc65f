/*
 * Builds what NewspaperView needs and injects two of its members: an AppConfiguration read
 * straight from CoreDependencies, and a RadioRepository. The Builder requires CoreDependencies and
 * falls back to default RadioNetworkModule and RadioMapperModule instances. Initialize then chains
 * a DqRequestHelper adapter and a memoized XML-to-radio-item mapper into a memoized repository
 * provider. Within one component, every injected view shares one repository and one mapper, while
 * the configuration is fetched again on each injection.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.NewspaperView_MembersInjector;
import com.evsanor.pressreader.android.core.net.di.ApiModule;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.radio.mapper.XmlNodeToRadioItemMapper;
import com.evsanor.pressreader.android.radio.net.RadioRepository;
import com.evsanor.pressreader.android.radio.v2.di.RadioMapperModule;
import com.evsanor.pressreader.android.radio.v2.di.RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory;
import com.evsanor.pressreader.android.radio.v2.di.RadioNetworkModule;
import com.evsanor.pressreader.android.radio.v2.di.RadioNetworkModule_ProvidesRadioRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerNewspaperViewComponent {
  private DaggerNewspaperViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RadioNetworkModule radioNetworkModule;

    private RadioMapperModule radioMapperModule;

    private CoreDependencies coreDependencies;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The module is thrown away, but a null argument still throws NullPointerException.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder radioNetworkModule(RadioNetworkModule radioNetworkModule) {
      this.radioNetworkModule = Preconditions.checkNotNull(radioNetworkModule);
      return this;
    }

    public Builder radioMapperModule(RadioMapperModule radioMapperModule) {
      this.radioMapperModule = Preconditions.checkNotNull(radioMapperModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public NewspaperViewComponent build() {
      // Defaults are stored back into the builder, so repeated build() calls on one builder share
      // these module objects.
      if (radioNetworkModule == null) {
        this.radioNetworkModule = new RadioNetworkModule();
      }
      if (radioMapperModule == null) {
        this.radioMapperModule = new RadioMapperModule();
      }
      // Throws IllegalStateException if coreDependencies(...) was never called; the radio modules
      // have defaults, but this dependency does not.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new NewspaperViewComponentImpl(radioNetworkModule, radioMapperModule, coreDependencies);
    }
  }

  private static final class NewspaperViewComponentImpl implements NewspaperViewComponent {
    /**
     * Kept as a field, unlike in the provider adapters, because injectNewspaperView reads
     * AppConfiguration from it directly without going through a provider.
     */
    private final CoreDependencies coreDependencies;

    private final NewspaperViewComponentImpl newspaperViewComponentImpl = this;

    private Provider<DqRequestHelper> provideDqRequestHelperProvider;

    private Provider<XmlNodeToRadioItemMapper> providesXmlNodeToRadioItemMapperProvider;

    private Provider<RadioRepository> providesRadioRepositoryProvider;

    private NewspaperViewComponentImpl(RadioNetworkModule radioNetworkModuleParam,
        RadioMapperModule radioMapperModuleParam, CoreDependencies coreDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      initialize(radioNetworkModuleParam, radioMapperModuleParam, coreDependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RadioNetworkModule radioNetworkModuleParam,
        final RadioMapperModule radioMapperModuleParam,
        final CoreDependencies coreDependenciesParam) {
      // The helper adapter and the mapper must be assigned before the repository factory is
      // created, because they are passed to it as arguments.
      this.provideDqRequestHelperProvider = new ProvideDqRequestHelperProvider(coreDependenciesParam);
      this.providesXmlNodeToRadioItemMapperProvider = DoubleCheck.provider(RadioMapperModule_ProvidesXmlNodeToRadioItemMapperFactory.create(radioMapperModuleParam));
      // Memoized, so the first get() builds the repository and every later injection through this
      // component receives that same object.
      this.providesRadioRepositoryProvider = DoubleCheck.provider(RadioNetworkModule_ProvidesRadioRepositoryFactory.create(radioNetworkModuleParam, provideDqRequestHelperProvider, providesXmlNodeToRadioItemMapperProvider));
    }

    @Override
    public void inject(NewspaperView newspaperView) {
      injectNewspaperView(newspaperView);
    }

    private NewspaperView injectNewspaperView(NewspaperView instance) {
      // The configuration is fetched uncached on each injection. The argument is evaluated before
      // the injector call, so a null from provideAppConfiguration throws before either member is
      // set.
      NewspaperView_MembersInjector.injectMAppConfiguration(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideAppConfiguration()));
      NewspaperView_MembersInjector.injectMRadioRepository(instance, providesRadioRepositoryProvider.get());
      return instance;
    }

    /**
     * Fetches DqRequestHelper from CoreDependencies on each get() without caching. A null result
     * throws NullPointerException.
     */
    private static final class ProvideDqRequestHelperProvider implements Provider<DqRequestHelper> {
      private final CoreDependencies coreDependencies;

      ProvideDqRequestHelperProvider(CoreDependencies coreDependenciesParam) {
        this.coreDependencies = coreDependenciesParam;
      }

      @Override
      public DqRequestHelper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDqRequestHelper());
      }
    }
  }
}
