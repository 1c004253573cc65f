/*
 * Produces BillingServiceFacade objects by resolving a Context through its provider and passing it
 * to PaymentFlowModule's provideBillingServiceFacade. Every get() repeats both steps, so it does
 * not cache a facade.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.iap.BillingServiceFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentFlowModule_ProvideBillingServiceFacadeFactory implements Factory<BillingServiceFacade> {
  private final PaymentFlowModule module;

  // Kept as a provider so that the Context is resolved at each get(), not when the factory is
  // constructed.
  private final Provider<Context> contextProvider;

  public PaymentFlowModule_ProvideBillingServiceFacadeFactory(PaymentFlowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingServiceFacade get() {
    return provideBillingServiceFacade(module, contextProvider.get());
  }

  public static PaymentFlowModule_ProvideBillingServiceFacadeFactory create(
      PaymentFlowModule module, Provider<Context> contextProvider) {
    // Creates a factory exactly as the constructor does, without null checks.
    return new PaymentFlowModule_ProvideBillingServiceFacadeFactory(module, contextProvider);
  }

  public static BillingServiceFacade provideBillingServiceFacade(PaymentFlowModule instance,
      Context context) {
    // Callers holding a module and a Context can use this directly. A null facade from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingServiceFacade(context));
  }
}
