/*
 * Injects the ViewModelProvider.Factory into an ArticleDetailsFragment for Dagger. The provider
 * passed at construction or to create is held, and injectMembers takes one factory from it and
 * stores that factory in the fragment's viewModelProvider field through the static helper. The
 * helper can be called on its own when a factory is already at hand.
 */
package com.evsanor.pressreader.android.fragment;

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
public final class ArticleDetailsFragment_MembersInjector implements MembersInjector<ArticleDetailsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelProvider;

    public ArticleDetailsFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<ArticleDetailsFragment> create(
            Provider<ViewModelProvider.Factory> viewModelProvider) {
        return new ArticleDetailsFragment_MembersInjector(viewModelProvider);
    }

    @Override
    public void injectMembers(ArticleDetailsFragment instance) {
        // The provider is asked on every call and the result is not kept, so each fragment gets
        // its own lookup.
        injectViewModelProvider(instance, viewModelProvider.get());
    }

    @InjectedFieldSignature("com.evsanor.pressreader.android.fragment.ArticleDetailsFragment.viewModelProvider")
    public static void injectViewModelProvider(ArticleDetailsFragment instance,
            ViewModelProvider.Factory viewModelProvider) {
        // The value is written as given, null included, into a field that must be visible from
        // this package.
        instance.viewModelProvider = viewModelProvider;
    }
}
