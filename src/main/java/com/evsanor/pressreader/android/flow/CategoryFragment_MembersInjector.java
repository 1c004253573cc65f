/*
 * Injects a ViewModelProvider.Factory into a CategoryFragment. injectMembers takes one value from
 * the held Provider and passes it to the static helper, which writes it into the fragment's
 * viewModelProvider field.
 */
package com.evsanor.pressreader.android.flow;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public CategoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new CategoryFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // get is called on each injection, so each fragment receives whatever the binding yields at
    // that moment.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.CategoryFragment.viewModelProvider")
  public static void injectViewModelProvider(CategoryFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // The field is assigned directly, so it must be visible from this package.
    instance.viewModelProvider = viewModelProvider;
  }
}
