/*
 * Sets the single viewModelProvider field of an AboutFragment from a Provider of
 * ViewModelProvider.Factory. On each call, injectMembers fetches one factory from the provider and
 * passes it to the static injectViewModelProvider, which assigns the field directly.
 */
package com.evsanor.pressreader.android.ui.about;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public AboutFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new AboutFragment_MembersInjector(viewModelProvider);
  }

  /**
   * Calls the provider again on every injection. Injecting the same fragment twice overwrites the
   * field with whatever the provider returns at that time.
   */
  @Override
  public void injectMembers(AboutFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.ui.about.AboutFragment.viewModelProvider")
  public static void injectViewModelProvider(AboutFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
