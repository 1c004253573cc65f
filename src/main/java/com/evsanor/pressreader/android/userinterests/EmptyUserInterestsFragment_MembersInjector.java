/*
 * Supplies EmptyUserInterestsFragment with its view-model factory. The injector holds a Provider
 * of ViewModelProvider.Factory, and injectMembers resolves it and hands the value to
 * injectViewModelProvider, which writes the fragment's viewModelProvider field.
 */
package com.evsanor.pressreader.android.userinterests;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EmptyUserInterestsFragment_MembersInjector implements MembersInjector<EmptyUserInterestsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public EmptyUserInterestsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EmptyUserInterestsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new EmptyUserInterestsFragment_MembersInjector(viewModelProvider);
  }

  /**
   * A null fragment causes a NullPointerException at the assignment. A null factory from the
   * provider is stored without a check, and each call replaces any earlier value.
   */
  @Override
  public void injectMembers(EmptyUserInterestsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.userinterests.EmptyUserInterestsFragment.viewModelProvider")
  public static void injectViewModelProvider(EmptyUserInterestsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
