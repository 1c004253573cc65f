/*
 * Supplies ReadingMapHelper from BooksModule with no dependencies of its own. Its scope metadata
 * is empty, so the binding is unscoped, and every get() returns whatever a fresh module call
 * yields.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper;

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
    "rawtypes"
})
public final class BooksModule_ProvideReadingMapHelperFactory implements Factory<ReadingMapHelper> {
  private final BooksModule module;

  public BooksModule_ProvideReadingMapHelperFactory(BooksModule module) {
    this.module = module;
  }

  @Override
  public ReadingMapHelper get() {
    return provideReadingMapHelper(module);
  }

  public static BooksModule_ProvideReadingMapHelperFactory create(BooksModule module) {
    return new BooksModule_ProvideReadingMapHelperFactory(module);
  }

  public static ReadingMapHelper provideReadingMapHelper(BooksModule instance) {
    // A null helper from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReadingMapHelper());
  }
}
