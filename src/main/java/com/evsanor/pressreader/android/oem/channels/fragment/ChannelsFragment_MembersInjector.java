/*
 * Fills the viewModel field of a ChannelsFragment with a ChannelsViewModel taken from a provider.
 * A caller can run injectMembers on an already built fragment, which asks the provider for a value
 * on each call. It can also call the static injectViewModel directly with a view model it already
 * holds.
 */
package com.evsanor.pressreader.android.oem.channels.fragment;

import com.evsanor.pressreader.android.oem.channels.vm.ChannelsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChannelsFragment_MembersInjector implements MembersInjector<ChannelsFragment> {
  /**
   * Supplies the view model each time injectMembers runs; nothing here keeps the value between
   * calls.
   */
  private final Provider<ChannelsViewModel> viewModelProvider;

  public ChannelsFragment_MembersInjector(Provider<ChannelsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChannelsFragment> create(
      Provider<ChannelsViewModel> viewModelProvider) {
    return new ChannelsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChannelsFragment instance) {
    // The provider is asked once per injection, so two injected fragments receive whatever two
    // separate get() calls return.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.channels.fragment.ChannelsFragment.viewModel")
  public static void injectViewModel(ChannelsFragment instance, ChannelsViewModel viewModel) {
    // Plain field assignment, so the fragment's viewModel field must be reachable from this
    // package; a second injection overwrites the first value.
    instance.viewModel = viewModel;
  }
}
