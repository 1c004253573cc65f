/*
 * Builds HotzoneStatusInteractor objects for Dagger from a HotzoneController provider. get
 * resolves the controller on each call and passes it through newInstance to the interactor
 * constructor.
 */
package com.lanvinix.pressreader.android.domain.interactor;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHotSpotStatusUseCase_Factory implements Factory<HotzoneStatusInteractor> {
  // Stored unresolved, so creating the factory neither creates nor looks up the controller.
  private final Provider<HotzoneController> hotzoneControllerProvider;

  public GetHotSpotStatusUseCase_Factory(Provider<HotzoneController> hotzoneControllerProvider) {
    this.hotzoneControllerProvider = hotzoneControllerProvider;
  }

  @Override
  public HotzoneStatusInteractor get() {
    return newInstance(hotzoneControllerProvider.get());
  }

  // Returns a new factory wrapping the provider on every call, with no shared instance.
  public static GetHotSpotStatusUseCase_Factory create(
      Provider<HotzoneController> hotzoneControllerProvider) {
    return new GetHotSpotStatusUseCase_Factory(hotzoneControllerProvider);
  }

  public static HotzoneStatusInteractor newInstance(HotzoneController hotzoneController) {
    return new HotzoneStatusInteractor(hotzoneController);
  }
}
