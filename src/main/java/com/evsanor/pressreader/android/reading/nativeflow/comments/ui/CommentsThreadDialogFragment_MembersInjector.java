/*
 * Lets Dagger fill the `viewModelProvider` field of an already constructed
 * `CommentsThreadDialogFragment` with a `ViewModelProvider.Factory` taken from a provider.
 * `injectMembers` pulls the value and hands it to the static setter.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments.ui;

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
public final class CommentsThreadDialogFragment_MembersInjector implements MembersInjector<CommentsThreadDialogFragment> {
  // Source of the factory written into the fragment; it is queried once per `injectMembers` call.
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public CommentsThreadDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CommentsThreadDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new CommentsThreadDialogFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CommentsThreadDialogFragment instance) {
    // `get()` runs on every injection, so the provider's own scoping decides whether fragments
    // share one factory.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment.viewModelProvider")
  public static void injectViewModelProvider(CommentsThreadDialogFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // The direct field write requires `viewModelProvider` to be visible from this package, so it
    // cannot be private in the fragment.
    instance.viewModelProvider = viewModelProvider;
  }
}
