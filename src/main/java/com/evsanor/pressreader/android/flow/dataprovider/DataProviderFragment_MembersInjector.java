/*
 * Dagger members injector that sets the viewModelProvider field of a DataProviderFragment. The
 * constructor, or create, stores a Provider of ViewModelProvider.Factory. Each injectMembers call
 * pulls one factory from it and passes it to the static injectViewModelProvider, which writes the
 * field directly.
 */
package com.evsanor.pressreader.android.flow.dataprovider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataProviderFragment_MembersInjector implements MembersInjector<DataProviderFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public DataProviderFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DataProviderFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new DataProviderFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DataProviderFragment instance) {
    // The provider is queried once per injectMembers call, so whether fragments share a factory
    // depends on how that provider is scoped.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.dataprovider.DataProviderFragment.viewModelProvider")
  public static void injectViewModelProvider(DataProviderFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // This is a plain field assignment, so the field must be visible from this package and must
    // not be final.
    instance.viewModelProvider = viewModelProvider;
  }
}
