/*
 * Supplies a Context by asking the given ServiceModule for it on each get() and refusing a null
 * result.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty ScopeMetadata marks the binding as unscoped, so no value is kept between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_GetContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_GetContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static ServiceModule_GetContextFactory create(ServiceModule module) {
    return new ServiceModule_GetContextFactory(module);
  }

  public static Context getContext(ServiceModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module's getContext returns
    // null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
