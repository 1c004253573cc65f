/*
 * Gives a CollectionsFragment its ViewModelProvider.Factory by writing the fragment's
 * viewModelProvider field. The value comes from the stored provider when injectMembers runs, or
 * from the caller when the static injectViewModelProvider is used directly. Either way the field
 * is set by plain assignment, which requires that field to be visible from this package.
 */
package com.evsanor.pressreader.android.oem.collections.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CollectionsFragment_MembersInjector implements MembersInjector<CollectionsFragment> {
  /**
   * Supplies a ViewModelProvider.Factory, not a view model, on each get() call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public CollectionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CollectionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new CollectionsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CollectionsFragment instance) {
    // The fragment must already exist; its field stays unset until this runs.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.collections.view.CollectionsFragment.viewModelProvider")
  public static void injectViewModelProvider(CollectionsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
