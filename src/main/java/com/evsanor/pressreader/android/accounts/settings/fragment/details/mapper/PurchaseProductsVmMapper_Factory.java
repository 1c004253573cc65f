/*
 * Builds PurchaseProductsVmMapper objects from a Context provider. get() reads the provider once
 * and passes that Context to newInstance, which calls the mapper's constructor, so every get()
 * returns a new mapper. create() wraps a provider in a factory, and newInstance builds a mapper
 * from a Context the caller already has.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseProductsVmMapper_Factory implements Factory<PurchaseProductsVmMapper> {
  private final Provider<Context> contextProvider;

  public PurchaseProductsVmMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseProductsVmMapper get() {
    return newInstance(contextProvider.get());
  }

  public static PurchaseProductsVmMapper_Factory create(Provider<Context> contextProvider) {
    return new PurchaseProductsVmMapper_Factory(contextProvider);
  }

  public static PurchaseProductsVmMapper newInstance(Context context) {
    return new PurchaseProductsVmMapper(context);
  }
}
