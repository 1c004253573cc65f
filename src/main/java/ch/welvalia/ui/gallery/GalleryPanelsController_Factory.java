/*
 * Creates PanelToggler objects, which need no dependencies. create() always returns one shared
 * factory held in InstanceHolder, while each get() call still builds a new PanelToggler.
 */
package ch.welvalia.ui.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import panels.PanelToggler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryPanelsController_Factory implements Factory<PanelToggler> {
  @Override
  public PanelToggler get() {
    return newInstance();
  }

  public static GalleryPanelsController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PanelToggler newInstance() {
    return new PanelToggler();
  }

  /**
   * The holder class defers creating INSTANCE until create() first touches it, relying on JVM
   * class initialization for a thread-safe one-time setup.
   */
  private abstract static class InstanceHolder {
    private static final GalleryPanelsController_Factory INSTANCE = new GalleryPanelsController_Factory();
  }
}
