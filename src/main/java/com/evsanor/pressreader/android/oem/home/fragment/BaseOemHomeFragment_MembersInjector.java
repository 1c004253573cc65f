/*
 * Fills the four injectable fields of a BaseOemHomeFragment from four javax.inject providers kept
 * since construction. One injector is built through create or the constructor. injectMembers is
 * then called on each fragment instance: it asks every provider for a value and hands it to a
 * matching static setter, which writes the field directly. The static setters can also be called
 * on their own by code that already holds the dependencies. Because the fields are assigned
 * directly from this class, they must stay non-private and visible within this package.
 */
package com.evsanor.pressreader.android.oem.home.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseOemHomeFragment_MembersInjector implements MembersInjector<BaseOemHomeFragment> {
    /**
     * Supplies the AdvertisementFramework that is stored in the fragment's
     * advertisementViewBuilder field.
     */
    private final Provider<AdvertisementFramework> advertisementViewBuilderProvider;

    private final Provider<ViewModelProvider.Factory> viewModelProvider;

    private final Provider<AppConfiguration> appConfigurationProvider;

    private final Provider<AdsRepository> adsRepositoryProvider;

    /**
     * Only stores the providers; no dependency is requested until injectMembers runs.
     */
    public BaseOemHomeFragment_MembersInjector(
            Provider<AdvertisementFramework> advertisementViewBuilderProvider,
            Provider<ViewModelProvider.Factory> viewModelProvider,
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<AdsRepository> adsRepositoryProvider) {
        this.advertisementViewBuilderProvider = advertisementViewBuilderProvider;
        this.viewModelProvider = viewModelProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.adsRepositoryProvider = adsRepositoryProvider;
    }

    /**
     * Returns a new injector on each call, typed as the MembersInjector interface.
     */
    public static MembersInjector<BaseOemHomeFragment> create(
            Provider<AdvertisementFramework> advertisementViewBuilderProvider,
            Provider<ViewModelProvider.Factory> viewModelProvider,
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<AdsRepository> adsRepositoryProvider) {
        return new BaseOemHomeFragment_MembersInjector(
                advertisementViewBuilderProvider, viewModelProvider, appConfigurationProvider, adsRepositoryProvider);
    }

    /**
     * Each call asks all four providers again, so whether fragments share a value depends on how
     * each binding is scoped, not on this class. Fields are set in a fixed order: advertising,
     * view model factory, configuration, ads repository. If a provider throws, the fields after it
     * stay unset. No value is checked for null before it is stored.
     */
    @Override
    public void injectMembers(BaseOemHomeFragment instance) {
        injectAdvertisementViewBuilder(instance, advertisementViewBuilderProvider.get());
        injectViewModelProvider(instance, viewModelProvider.get());
        injectAppConfiguration(instance, appConfigurationProvider.get());
        injectAdsRepository(instance, adsRepositoryProvider.get());
    }

    /**
     * The annotation string records the fully qualified field this setter assigns, so it must be
     * kept in step with that field's name.
     */
    @InjectedFieldSignature("com.evsanor.pressreader.android.oem.home.fragment.BaseOemHomeFragment.advertisementViewBuilder")
    public static void injectAdvertisementViewBuilder(BaseOemHomeFragment instance,
            AdvertisementFramework advertisementViewBuilder) {
        instance.advertisementViewBuilder = advertisementViewBuilder;
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.oem.home.fragment.BaseOemHomeFragment.viewModelProvider")
    public static void injectViewModelProvider(BaseOemHomeFragment instance,
            ViewModelProvider.Factory viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.oem.home.fragment.BaseOemHomeFragment.appConfiguration")
    public static void injectAppConfiguration(BaseOemHomeFragment instance,
            AppConfiguration appConfiguration) {
        instance.appConfiguration = appConfiguration;
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.oem.home.fragment.BaseOemHomeFragment.adsRepository")
    public static void injectAdsRepository(BaseOemHomeFragment instance, AdsRepository adsRepository) {
        instance.adsRepository = adsRepository;
    }
}
