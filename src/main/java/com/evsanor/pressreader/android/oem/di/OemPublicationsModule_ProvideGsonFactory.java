/*
 * Hands out the Gson instance built by OemPublicationsModule.provideGson. The module method takes
 * no other dependencies, so the factory stores only the module and calls it on each get().
 */
package com.evsanor.pressreader.android.oem.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OemPublicationsModule_ProvideGsonFactory implements Factory<Gson> {
  private final OemPublicationsModule module;

  public OemPublicationsModule_ProvideGsonFactory(OemPublicationsModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static OemPublicationsModule_ProvideGsonFactory create(OemPublicationsModule module) {
    return new OemPublicationsModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(OemPublicationsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
