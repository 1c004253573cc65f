/*
 * Supplies GetCatalogSettingsUseCase objects for Dagger. The use case needs no dependencies, so
 * one factory kept in a nested holder serves every create call, and each get builds a new use
 * case.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCatalogSettingsUseCase_Factory implements Factory<GetCatalogSettingsUseCase> {
  @Override
  public GetCatalogSettingsUseCase get() {
    return newInstance();
  }

  public static GetCatalogSettingsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCatalogSettingsUseCase newInstance() {
    return new GetCatalogSettingsUseCase();
  }

  // Initialized on first access from create, which gives a single factory built only when first
  // requested.
  private abstract static class InstanceHolder {
    private static final GetCatalogSettingsUseCase_Factory INSTANCE = new GetCatalogSettingsUseCase_Factory();
  }
}
