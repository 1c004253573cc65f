/*
 * Produces XmlNodeToGetIssuesMapper objects by calling PaymentFlowModule's provideMapper on each
 * get(), with no caching and no other inputs.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToGetIssuesMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentFlowModule_ProvideMapperFactory implements Factory<XmlNodeToGetIssuesMapper> {
  // The only dependency; it is not null-checked until get() uses it.
  private final PaymentFlowModule module;

  public PaymentFlowModule_ProvideMapperFactory(PaymentFlowModule module) {
    this.module = module;
  }

  @Override
  public XmlNodeToGetIssuesMapper get() {
    return provideMapper(module);
  }

  public static PaymentFlowModule_ProvideMapperFactory create(PaymentFlowModule module) {
    return new PaymentFlowModule_ProvideMapperFactory(module);
  }

  public static XmlNodeToGetIssuesMapper provideMapper(PaymentFlowModule instance) {
    // A null mapper from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }
}
