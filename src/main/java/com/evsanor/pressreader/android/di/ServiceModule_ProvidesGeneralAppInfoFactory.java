/*
 * Supplies the GeneralAppInfo consumed by the DqRequestHelper factory. It needs no other bindings,
 * so get() just calls ServiceModule.providesGeneralAppInfo on the stored module. The result then
 * passes the non-null check.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.network.config.GeneralAppInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvidesGeneralAppInfoFactory implements Factory<GeneralAppInfo> {
  private final ServiceModule module;

  public ServiceModule_ProvidesGeneralAppInfoFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public GeneralAppInfo get() {
    return providesGeneralAppInfo(module);
  }

  public static ServiceModule_ProvidesGeneralAppInfoFactory create(ServiceModule module) {
    return new ServiceModule_ProvidesGeneralAppInfoFactory(module);
  }

  public static GeneralAppInfo providesGeneralAppInfo(ServiceModule instance) {
    // A null GeneralAppInfo from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesGeneralAppInfo());
  }
}
