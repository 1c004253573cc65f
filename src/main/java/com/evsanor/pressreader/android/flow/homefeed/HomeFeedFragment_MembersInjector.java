/*
 * Sets the view-model factory on a HomeFeedFragment for Dagger. The constructor or create keeps
 * one provider, and injectMembers asks that provider for a factory and writes it straight into the
 * fragment's viewModelProvider field. The static injectViewModelProvider does that field write by
 * itself for callers that already hold a factory.
 */
package com.evsanor.pressreader.android.flow.homefeed;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeFeedFragment_MembersInjector implements MembersInjector<HomeFeedFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProvider;

    public HomeFeedFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<HomeFeedFragment> create(
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        return new HomeFeedFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(HomeFeedFragment instance) {
        // A new get() runs on each call and the injector keeps nothing, so each fragment receives
        // whatever the provider hands out at that moment.
        injectViewModelProvider(instance, viewModelProvider.get());
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.flow.homefeed.HomeFeedFragment.viewModelProvider")
    public static void injectViewModelProvider(HomeFeedFragment instance,
            ViewModelProvider.Factory viewModelProvider) {
        // This is a plain field write, so the fragment field must be reachable from this package,
        // and a null factory is stored as it is.
        instance.viewModelProvider = viewModelProvider;
    }
}
