/*
 * Fills the two injectable fields of a PaymentOptionsFragment, a ViewModelProvider.Factory and an
 * IapProductVmMapper, from providers handed in at construction. create and the constructor only
 * store the providers. injectMembers later pulls one value from each provider and passes it to the
 * matching static setter, factory first and mapper second. The static setters can also be called
 * on their own to set a single field.
 */
package com.evsanor.pressreader.android.paymentflow.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.paymentflow.mapper.IapProductVmMapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PaymentOptionsFragment_MembersInjector implements MembersInjector<PaymentOptionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<IapProductVmMapper> iapMapperProvider;

  public PaymentOptionsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<IapProductVmMapper> iapMapperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.iapMapperProvider = iapMapperProvider;
  }

  public static MembersInjector<PaymentOptionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<IapProductVmMapper> iapMapperProvider) {
    return new PaymentOptionsFragment_MembersInjector(viewModelProvider, iapMapperProvider);
  }

  /**
   * The providers are asked again on every call. Whether two fragments end up sharing a mapper or
   * factory therefore depends on how each provider is bound, not on this class.
   */
  @Override
  public void injectMembers(PaymentOptionsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    injectIapMapper(instance, iapMapperProvider.get());
  }

  /**
   * Assigns the fragment's field directly, so that field must be visible from this package and
   * must not be private. The annotation names the exact field this setter targets.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment.viewModelProvider")
  public static void injectViewModelProvider(PaymentOptionsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment.iapMapper")
  public static void injectIapMapper(PaymentOptionsFragment instance, IapProductVmMapper iapMapper) {
    instance.iapMapper = iapMapper;
  }
}
