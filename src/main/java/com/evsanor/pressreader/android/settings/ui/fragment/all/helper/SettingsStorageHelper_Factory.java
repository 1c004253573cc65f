/*
 * Builds SettingsStorageHelper objects from a Context and a SettingsRepository. get resolves the
 * context provider before the repository provider and passes both to newInstance, which calls the
 * helper constructor, so every get returns a new helper. create and the constructor only store the
 * providers.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all.helper;

import android.content.Context;

import com.evsanor.pressreader.android.settings.repository.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsStorageHelper_Factory implements Factory<SettingsStorageHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsStorageHelper_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsStorageHelper get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the concrete
   * factory type, so the result can be used wherever a Provider of SettingsStorageHelper is
   * wanted.
   */
  public static SettingsStorageHelper_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsStorageHelper_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static SettingsStorageHelper newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new SettingsStorageHelper(context, settingsRepository);
  }
}
