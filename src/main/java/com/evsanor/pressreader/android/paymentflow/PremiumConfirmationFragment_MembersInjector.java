/*
 * Fills the viewModelProvider field of a PremiumConfirmationFragment that already exists, rather
 * than constructing the fragment. injectMembers asks the stored provider for a
 * ViewModelProvider.Factory on each call and writes it through the static injectViewModelProvider.
 * That method assigns the field directly from this class, so the field cannot be private.
 * Injection must run before the fragment reads the field, or the fragment sees whatever value it
 * held before.
 */
package com.evsanor.pressreader.android.paymentflow;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PremiumConfirmationFragment_MembersInjector implements MembersInjector<PremiumConfirmationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public PremiumConfirmationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PremiumConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new PremiumConfirmationFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PremiumConfirmationFragment instance) {
    // A new provider read happens on every injection, so injecting the same fragment twice can
    // replace the earlier factory.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.paymentflow.PremiumConfirmationFragment.viewModelProvider")
  public static void injectViewModelProvider(PremiumConfirmationFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
