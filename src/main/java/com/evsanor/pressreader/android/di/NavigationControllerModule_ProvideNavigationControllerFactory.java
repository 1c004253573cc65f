/*
 * Supplies NavigationController instances from a NavigationControllerModule. get() delegates to a
 * static helper that invokes the module method on every call, so this factory holds no instance
 * between calls.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.navigation.NavigationController;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationControllerModule_ProvideNavigationControllerFactory implements Factory<NavigationController> {
  // Not checked for null; a null module surfaces only when get() is called.
  private final NavigationControllerModule module;

  public NavigationControllerModule_ProvideNavigationControllerFactory(
      NavigationControllerModule module) {
    this.module = module;
  }

  @Override
  public NavigationController get() {
    return provideNavigationController(module);
  }

  // Same result as calling the constructor directly.
  public static NavigationControllerModule_ProvideNavigationControllerFactory create(
      NavigationControllerModule module) {
    return new NavigationControllerModule_ProvideNavigationControllerFactory(module);
  }

  public static NavigationController provideNavigationController(NavigationControllerModule instance) {
    // A null controller from the module is turned into a NullPointerException rather than handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationController());
  }
}
