/*
 * Supplies HotzoneDataRepository to Dagger: get() fetches a HotzoneController from the stored
 * provider on every call and passes it to newInstance, so each call yields a new repository.
 */
package com.evsanor.pressreader.android.settings.repository;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HotzoneDataRepository_Factory implements Factory<HotzoneDataRepository> {
  /**
   * The provider is held rather than the controller itself, so the controller is looked up again
   * at each get().
   */
  private final Provider<HotzoneController> hotzoneControllerProvider;

  public HotzoneDataRepository_Factory(Provider<HotzoneController> hotzoneControllerProvider) {
    this.hotzoneControllerProvider = hotzoneControllerProvider;
  }

  @Override
  public HotzoneDataRepository get() {
    return newInstance(hotzoneControllerProvider.get());
  }

  public static HotzoneDataRepository_Factory create(
      Provider<HotzoneController> hotzoneControllerProvider) {
    return new HotzoneDataRepository_Factory(hotzoneControllerProvider);
  }

  /**
   * Builds the repository directly from a controller already in hand; get() routes through here
   * too.
   */
  public static HotzoneDataRepository newInstance(HotzoneController hotzoneController) {
    return new HotzoneDataRepository(hotzoneController);
  }
}
