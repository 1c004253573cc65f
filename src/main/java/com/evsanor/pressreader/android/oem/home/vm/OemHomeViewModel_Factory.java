/*
 * Builds OemHomeViewModel instances from a ResourcesManager and a
 * ShowRequestNotificationPermissionUseCase. The constructor stores both providers. Each get call
 * resolves them and passes the results to the static newInstance, which calls the view model
 * constructor. Because newInstance always uses new, every get returns a distinct view model, and
 * any caching has to come from whoever holds this factory.
 */
package com.evsanor.pressreader.android.oem.home.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.publications.domain.ShowRequestNotificationPermissionUseCase;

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
public final class OemHomeViewModel_Factory implements Factory<OemHomeViewModel> {
    private final Provider<ResourcesManager> resourcesManagerProvider;

    private final Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider;

    // Only keeps the providers; nothing is resolved until get is called.
    public OemHomeViewModel_Factory(Provider<ResourcesManager> resourcesManagerProvider,
            Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider) {
        this.resourcesManagerProvider = resourcesManagerProvider;
        this.showRequestNotificationPermissionUseCaseProvider = showRequestNotificationPermissionUseCaseProvider;
    }

    // Arguments are resolved in the same order as the view model constructor's parameters,
    // resources first. If either provider throws, no view model is created.
    @Override
    public OemHomeViewModel get() {
        return newInstance(resourcesManagerProvider.get(), showRequestNotificationPermissionUseCaseProvider.get());
    }

    public static OemHomeViewModel_Factory create(
            Provider<ResourcesManager> resourcesManagerProvider,
            Provider<ShowRequestNotificationPermissionUseCase> showRequestNotificationPermissionUseCaseProvider) {
        return new OemHomeViewModel_Factory(resourcesManagerProvider, showRequestNotificationPermissionUseCaseProvider);
    }

    // Static, so a caller that already has both dependencies can build a view model without any
    // providers.
    public static OemHomeViewModel newInstance(ResourcesManager resourcesManager,
            ShowRequestNotificationPermissionUseCase showRequestNotificationPermissionUseCase) {
        return new OemHomeViewModel(resourcesManager, showRequestNotificationPermissionUseCase);
    }
}
