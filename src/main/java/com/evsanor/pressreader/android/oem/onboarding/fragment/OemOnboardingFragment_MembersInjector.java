/*
 * Sets the single viewModelProvider field of an OemOnboardingFragment from a provider of
 * ViewModelProvider.Factory. On every call, injectMembers fetches a factory from the stored
 * provider and passes it to the static setter. The setter writes the field directly, so that field
 * must remain visible within this package.
 */
package com.evsanor.pressreader.android.oem.onboarding.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OemOnboardingFragment_MembersInjector implements MembersInjector<OemOnboardingFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProvider;

    public OemOnboardingFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<OemOnboardingFragment> create(
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        return new OemOnboardingFragment_MembersInjector(viewModelProvider);
    }

    /**
     * No null check is made; whatever the provider returns is stored.
     */
    @Override
    public void injectMembers(OemOnboardingFragment instance) {
        injectViewModelProvider(instance, viewModelProvider.get());
    }

    /**
     * The annotation string must name the exact field this setter writes, including package and
     * class.
     */
    @InjectedFieldSignature("com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment.viewModelProvider")
    public static void injectViewModelProvider(OemOnboardingFragment instance,
            ViewModelProvider.Factory viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
