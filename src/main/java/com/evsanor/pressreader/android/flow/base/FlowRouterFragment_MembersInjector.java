/*
 * Supplies a FlowRouterFragment with its ViewModelProvider.Factory. injectMembers reads the single
 * held provider once and assigns the result to the fragment's viewModelProvider field through the
 * static helper.
 */
package com.evsanor.pressreader.android.flow.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FlowRouterFragment_MembersInjector implements MembersInjector<FlowRouterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public FlowRouterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FlowRouterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new FlowRouterFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FlowRouterFragment instance) {
    // A fresh get happens for each injected fragment. A second injection on the same fragment
    // overwrites the earlier factory.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.flow.base.FlowRouterFragment.viewModelProvider")
  public static void injectViewModelProvider(FlowRouterFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Direct assignment means the field must be non-private and visible within the base package.
    instance.viewModelProvider = viewModelProvider;
  }
}
