/*
 * Provides a DateFormatWrapper by passing a Context from its provider to
 * BaseCoreModule.provideDateFormatWrapper. The result is checked for null before it is returned.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.DateFormatWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata only. Each get() call here runs the module method
 * again, so reuse of one instance must come from the caller that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseCoreModule_ProvideDateFormatWrapperFactory implements Factory<DateFormatWrapper> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideDateFormatWrapperFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormatWrapper get() {
    return provideDateFormatWrapper(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideDateFormatWrapperFactory create(BaseCoreModule module,
      Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideDateFormatWrapperFactory(module, contextProvider);
  }

  public static DateFormatWrapper provideDateFormatWrapper(BaseCoreModule instance,
      Context context) {
    // A null return from the module method raises a NullPointerException instead of being handed
    // to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideDateFormatWrapper(context));
  }
}
