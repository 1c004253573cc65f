/*
 * Injects a ViewModelProvider.Factory into the viewModelProvider field of a
 * BundlePaymentOptionsFragment. An injector holds the provider given to its constructor or to
 * create. Every injectMembers call draws a value from that provider and routes it through the
 * static setter, which assigns the field directly and therefore needs the field to be at least
 * package-visible.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BundlePaymentOptionsFragment_MembersInjector implements MembersInjector<BundlePaymentOptionsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProvider;

    public BundlePaymentOptionsFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<BundlePaymentOptionsFragment> create(
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        return new BundlePaymentOptionsFragment_MembersInjector(viewModelProvider);
    }

    /**
     * Nothing is checked for null; the provider's result is stored as is.
     */
    @Override
    public void injectMembers(BundlePaymentOptionsFragment instance) {
        injectViewModelProvider(instance, viewModelProvider.get());
    }

    /**
     * The annotation string must name the field this setter writes, including its package and
     * class.
     */
    @InjectedFieldSignature("com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment.viewModelProvider")
    public static void injectViewModelProvider(BundlePaymentOptionsFragment instance,
            ViewModelProvider.Factory viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
