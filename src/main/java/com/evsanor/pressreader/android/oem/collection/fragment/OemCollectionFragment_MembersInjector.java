/*
 * Sets the viewModelProvider field of an OemCollectionFragment to a ViewModelProvider.Factory
 * obtained from a provider. The fragment thus holds a factory rather than a ready view model, and
 * can build its view models later. injectMembers pulls one factory per call.
 * injectViewModelProvider does the bare assignment and accepts a factory the caller already has.
 */
package com.evsanor.pressreader.android.oem.collection.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OemCollectionFragment_MembersInjector implements MembersInjector<OemCollectionFragment> {
  /**
   * Despite its name, this field supplies ViewModelProvider.Factory objects, not view models.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public OemCollectionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OemCollectionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new OemCollectionFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(OemCollectionFragment instance) {
    // One provider call per injection; the factory returned depends entirely on how that provider
    // is bound.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment.viewModelProvider")
  public static void injectViewModelProvider(OemCollectionFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // The assignment overwrites any value already in the field, so injecting twice keeps only the
    // second factory.
    instance.viewModelProvider = viewModelProvider;
  }
}
