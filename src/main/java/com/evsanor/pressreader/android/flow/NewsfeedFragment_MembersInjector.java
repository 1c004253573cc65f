/*
 * Supplies a NewsfeedFragment with its ViewModelProvider.Factory. The single held Provider is read
 * inside injectMembers, and the result is assigned through the static helper.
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
public final class NewsfeedFragment_MembersInjector implements MembersInjector<NewsfeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public NewsfeedFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<NewsfeedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new NewsfeedFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(NewsfeedFragment instance) {
    // Each injection requests a new value, and injecting the same fragment twice overwrites the
    // earlier factory.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.NewsfeedFragment.viewModelProvider")
  public static void injectViewModelProvider(NewsfeedFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Direct assignment requires the field to be non-private and reachable from this package.
    instance.viewModelProvider = viewModelProvider;
  }
}
