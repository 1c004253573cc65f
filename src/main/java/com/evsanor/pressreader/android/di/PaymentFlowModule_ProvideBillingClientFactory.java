/*
 * Turns a PaymentFlowModule and a Context provider into BillingClient.Builder values by passing
 * the resolved Context to the module's provideBillingClient.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so each get() resolves Context and calls provideBillingClient again. Two calls can
 * therefore yield two distinct BillingClient.Builder values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentFlowModule_ProvideBillingClientFactory implements Factory<BillingClient.Builder> {
  private final PaymentFlowModule module;

  // Held as a provider rather than a Context, so the Context is looked up only when get() runs,
  // not when the factory is built.
  private final Provider<Context> contextProvider;

  public PaymentFlowModule_ProvideBillingClientFactory(PaymentFlowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClient.Builder get() {
    return provideBillingClient(module, contextProvider.get());
  }

  // Same as the constructor; neither argument is checked for null here.
  public static PaymentFlowModule_ProvideBillingClientFactory create(PaymentFlowModule module,
      Provider<Context> contextProvider) {
    return new PaymentFlowModule_ProvideBillingClientFactory(module, contextProvider);
  }

  // Usable without a factory by callers that already hold a module and a Context. A null builder
  // from the module throws NullPointerException instead of being returned.
  public static BillingClient.Builder provideBillingClient(PaymentFlowModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingClient(context));
  }
}
