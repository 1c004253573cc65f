/*
 * Sets the view-model factory and IapProductVmMapper fields of a PremiumLandingFragment from two
 * providers held since construction. injectMembers resolves both providers and routes each value
 * through its own static setter, in the order factory then mapper. Nothing is resolved when the
 * injector is created.
 */
package com.evsanor.pressreader.android.paymentflow.ui;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.paymentflow.mapper.IapProductVmMapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PremiumLandingFragment_MembersInjector implements MembersInjector<PremiumLandingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<IapProductVmMapper> iapMapperProvider;

  public PremiumLandingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<IapProductVmMapper> iapMapperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.iapMapperProvider = iapMapperProvider;
  }

  public static MembersInjector<PremiumLandingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<IapProductVmMapper> iapMapperProvider) {
    return new PremiumLandingFragment_MembersInjector(viewModelProvider, iapMapperProvider);
  }

  /**
   * If either provider throws, the fields assigned before it stay set and the rest are left
   * untouched. For example, a failing mapper provider leaves the factory already in place.
   */
  @Override
  public void injectMembers(PremiumLandingFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    injectIapMapper(instance, iapMapperProvider.get());
  }

  /**
   * Writes the fragment field directly, so it must stay non-private and reachable from this
   * package; the annotation records the target field.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingFragment.viewModelProvider")
  public static void injectViewModelProvider(PremiumLandingFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.paymentflow.ui.PremiumLandingFragment.iapMapper")
  public static void injectIapMapper(PremiumLandingFragment instance, IapProductVmMapper iapMapper) {
    instance.iapMapper = iapMapper;
  }
}
