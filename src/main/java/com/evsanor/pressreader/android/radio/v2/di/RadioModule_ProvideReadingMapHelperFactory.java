/*
 * Exposes RadioModule.provideReadingMapHelper as an unscoped Factory; get() and the static method
 * both call the module each time and reject a null result.
 */
package com.evsanor.pressreader.android.radio.v2.di;

import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: the component hands this factory to RadioViewModel_Factory without DoubleCheck, so
 * each view model request triggers a new module call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RadioModule_ProvideReadingMapHelperFactory implements Factory<ReadingMapHelper> {
  private final RadioModule module;

  public RadioModule_ProvideReadingMapHelperFactory(RadioModule module) {
    this.module = module;
  }

  @Override
  public ReadingMapHelper get() {
    return provideReadingMapHelper(module);
  }

  public static RadioModule_ProvideReadingMapHelperFactory create(RadioModule module) {
    return new RadioModule_ProvideReadingMapHelperFactory(module);
  }

  public static ReadingMapHelper provideReadingMapHelper(RadioModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReadingMapHelper());
  }
}
