/*
 * Dagger factory for SponsorPresenter with no dependencies; get and newInstance construct a new
 * presenter every time they are called.
 */
package ch.welvalia.ui.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SponsorRenderer_Factory implements Factory<SponsorPresenter> {
  @Override
  public SponsorPresenter get() {
    return newInstance();
  }

  public static SponsorRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SponsorPresenter newInstance() {
    return new SponsorPresenter();
  }

  // The holder is initialized on first use of create, giving one lazily built factory that create
  // returns each time.
  private static final class InstanceHolder {
    private static final SponsorRenderer_Factory INSTANCE = new SponsorRenderer_Factory();
  }
}
