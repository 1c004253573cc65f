/*
 * Creates OemOnboardingViewModel objects from a ResourcesManager and a FeaturedContentRepository.
 * The two providers are captured at construction. get resolves both and delegates to newInstance,
 * which always invokes the constructor, so each call yields a new view model.
 */
package com.evsanor.pressreader.android.oem.onboarding.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OemOnboardingViewModel_Factory implements Factory<OemOnboardingViewModel> {
    private final Provider<ResourcesManager> resourcesManagerProvider;

    private final Provider<FeaturedContentRepository> featuredContentRepositoryProvider;

    // Stores the providers only; building the factory creates neither dependency.
    public OemOnboardingViewModel_Factory(Provider<ResourcesManager> resourcesManagerProvider,
            Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
        this.resourcesManagerProvider = resourcesManagerProvider;
        this.featuredContentRepositoryProvider = featuredContentRepositoryProvider;
    }

    // Providers are resolved in the constructor's parameter order, resources first. Since the two
    // types differ, swapping the arguments would not compile.
    @Override
    public OemOnboardingViewModel get() {
        return newInstance(resourcesManagerProvider.get(), featuredContentRepositoryProvider.get());
    }

    public static OemOnboardingViewModel_Factory create(
            Provider<ResourcesManager> resourcesManagerProvider,
            Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
        return new OemOnboardingViewModel_Factory(resourcesManagerProvider, featuredContentRepositoryProvider);
    }

    // Static, so callers holding the dependencies can build a view model directly, without going
    // through the providers.
    public static OemOnboardingViewModel newInstance(ResourcesManager resourcesManager,
            FeaturedContentRepository featuredContentRepository) {
        return new OemOnboardingViewModel(resourcesManager, featuredContentRepository);
    }
}
