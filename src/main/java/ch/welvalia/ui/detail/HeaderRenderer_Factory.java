/*
 * Dagger factory for DetailHeaderPresenter, which needs no dependencies; get and newInstance
 * create a new presenter on every call.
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
public final class HeaderRenderer_Factory implements Factory<DetailHeaderPresenter> {
  @Override
  public DetailHeaderPresenter get() {
    return newInstance();
  }

  public static HeaderRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailHeaderPresenter newInstance() {
    return new DetailHeaderPresenter();
  }

  // Class initialization on first use of create lazily builds the single factory that create
  // always returns.
  private static final class InstanceHolder {
    private static final HeaderRenderer_Factory INSTANCE = new HeaderRenderer_Factory();
  }
}
