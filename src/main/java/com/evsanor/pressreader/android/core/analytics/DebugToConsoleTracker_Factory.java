/*
 * Dagger factory for DebugToConsoleTracker, which needs a HotzoneController. get() asks the
 * provider for a controller and hands it to newInstance. The static create and newInstance let a
 * component make the factory or the tracker without calling the constructor.
 */
package com.evsanor.pressreader.android.core.analytics;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata names no scope here, and get() builds a new tracker on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugToConsoleTracker_Factory implements Factory<DebugToConsoleTracker> {
  private final Provider<HotzoneController> hotzoneControllerProvider;

  public DebugToConsoleTracker_Factory(Provider<HotzoneController> hotzoneControllerProvider) {
    this.hotzoneControllerProvider = hotzoneControllerProvider;
  }

  @Override
  public DebugToConsoleTracker get() {
    return newInstance(hotzoneControllerProvider.get());
  }

  public static DebugToConsoleTracker_Factory create(Provider<HotzoneController> hotzoneControllerProvider) {
    return new DebugToConsoleTracker_Factory(hotzoneControllerProvider);
  }

  public static DebugToConsoleTracker newInstance(HotzoneController hotzoneController) {
    return new DebugToConsoleTracker(hotzoneController);
  }
}
