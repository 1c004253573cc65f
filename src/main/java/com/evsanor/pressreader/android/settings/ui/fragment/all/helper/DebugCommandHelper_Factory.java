/*
 * Builds DebugCommandHelper objects from a Context, a NavigationController and a
 * SettingsRepository. The constructor and create only store the three providers. get resolves them
 * in that order and hands the values to newInstance, which calls the helper constructor, so each
 * get returns a new helper. As a Dagger Factory, this class is also a Provider of
 * DebugCommandHelper, the type the settings fragment injector asks for.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all.helper;

import android.content.Context;

import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.settings.repository.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DebugCommandHelper_Factory implements Factory<DebugCommandHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DebugCommandHelper_Factory(Provider<Context> contextProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DebugCommandHelper get() {
    // If any of the three get calls throws, no helper is built and the exception reaches the
    // caller of this method.
    return newInstance(contextProvider.get(), navigationControllerProvider.get(), settingsRepositoryProvider.get());
  }

  public static DebugCommandHelper_Factory create(Provider<Context> contextProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DebugCommandHelper_Factory(contextProvider, navigationControllerProvider, settingsRepositoryProvider);
  }

  public static DebugCommandHelper newInstance(Context context,
      NavigationController navigationController, SettingsRepository settingsRepository) {
    return new DebugCommandHelper(context, navigationController, settingsRepository);
  }
}
