/*
 * Builds IapProductVmMapper instances from an Android Context. get asks the held provider for a
 * Context on each call and passes it to newInstance, which runs the constructor. create only wraps
 * the provider and builds nothing until get is called.
 */
package com.evsanor.pressreader.android.paymentflow.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapProductVmMapper_Factory implements Factory<IapProductVmMapper> {
  private final Provider<Context> contextProvider;

  public IapProductVmMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IapProductVmMapper get() {
    return newInstance(contextProvider.get());
  }

  public static IapProductVmMapper_Factory create(Provider<Context> contextProvider) {
    return new IapProductVmMapper_Factory(contextProvider);
  }

  /**
   * Constructs the mapper from a Context already in hand, with no provider lookup.
   */
  public static IapProductVmMapper newInstance(Context context) {
    return new IapProductVmMapper(context);
  }
}
