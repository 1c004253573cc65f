/*
 * Provides a BookReaderLocationCalculator by taking the current AppConfiguration from its provider
 * and passing it to BooksModule.provideBookReaderLocationCalculator. The static helper holds the
 * same call and null check, for callers that already hold a configuration.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped. Every get() call re-reads the configuration and builds a calculator through the
 * module, so configuration changes between calls reach the next instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBookReaderLocationCalculatorFactory implements Factory<BookReaderLocationCalculator> {
  private final BooksModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public BooksModule_ProvideBookReaderLocationCalculatorFactory(BooksModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public BookReaderLocationCalculator get() {
    return provideBookReaderLocationCalculator(module, appConfigurationProvider.get());
  }

  public static BooksModule_ProvideBookReaderLocationCalculatorFactory create(BooksModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new BooksModule_ProvideBookReaderLocationCalculatorFactory(module, appConfigurationProvider);
  }

  public static BookReaderLocationCalculator provideBookReaderLocationCalculator(
      BooksModule instance, AppConfiguration appConfiguration) {
    // A null calculator from the module causes a NullPointerException here instead of a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideBookReaderLocationCalculator(appConfiguration));
  }
}
