/*
 * Fills two fields of a MyLibraryFragment for Dagger: the app configuration and the view-model
 * factory. The constructor or create stores one provider for each field. injectMembers pulls a
 * value from each provider and writes it into the fragment through the static inject methods. Each
 * of those methods sets a single field and can be called alone when the value is already known.
 */
package com.evsanor.pressreader.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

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
public final class MyLibraryFragment_MembersInjector implements MembersInjector<MyLibraryFragment> {
    private final Provider<AppConfiguration> appConfigurationProvider;

    private final Provider<ViewModelProvider.Factory> viewModelProvider;

    public MyLibraryFragment_MembersInjector(Provider<AppConfiguration> appConfigurationProvider,
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        this.appConfigurationProvider = appConfigurationProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<MyLibraryFragment> create(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        return new MyLibraryFragment_MembersInjector(appConfigurationProvider, viewModelProvider);
    }

    @Override
    public void injectMembers(MyLibraryFragment instance) {
        // Configuration is set before the factory; both are independent field writes, so nothing
        // in this class relies on that order.
        injectAppConfiguration(instance, appConfigurationProvider.get());
        injectViewModelProvider(instance, viewModelProvider.get());
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.fragment.MyLibraryFragment.appConfiguration")
    public static void injectAppConfiguration(MyLibraryFragment instance,
            AppConfiguration appConfiguration) {
        // Stores the value as given, null included, into the fragment's appConfiguration field,
        // which must be reachable from this package.
        instance.appConfiguration = appConfiguration;
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.fragment.MyLibraryFragment.viewModelProvider")
    public static void injectViewModelProvider(MyLibraryFragment instance,
            ViewModelProvider.Factory viewModelProvider) {
        // Same pattern as the configuration write, for the view-model factory field.
        instance.viewModelProvider = viewModelProvider;
    }
}
