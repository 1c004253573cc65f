/*
 * Provides a PermissionHelperWrapper by fetching a Context from its provider and handing it to
 * BaseCoreModule.providePermissionHelperWrapper. Both the get() path and the static helper end in
 * the same null check.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope appears only as metadata. get() does not remember earlier results, so any
 * sharing of one helper is done outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseCoreModule_ProvidePermissionHelperWrapperFactory implements Factory<PermissionHelperWrapper> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvidePermissionHelperWrapperFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionHelperWrapper get() {
    return providePermissionHelperWrapper(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvidePermissionHelperWrapperFactory create(BaseCoreModule module,
      Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvidePermissionHelperWrapperFactory(module, contextProvider);
  }

  public static PermissionHelperWrapper providePermissionHelperWrapper(BaseCoreModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // dependents always receive a helper instance.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionHelperWrapper(context));
  }
}
