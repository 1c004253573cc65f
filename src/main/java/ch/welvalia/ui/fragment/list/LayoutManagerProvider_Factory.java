/*
 * Builds a LayoutManagerFactory from an Android Context. Each get() resolves the context from its
 * provider and passes it to newInstance, which constructs a new LayoutManagerFactory every time.
 */
package ch.welvalia.ui.fragment.list;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import layout.LayoutManagerFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LayoutManagerProvider_Factory implements Factory<LayoutManagerFactory> {
  private final Provider<Context> contextProvider;

  public LayoutManagerProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutManagerFactory get() {
    return newInstance(contextProvider.get());
  }

  public static LayoutManagerProvider_Factory create(Provider<Context> contextProvider) {
    return new LayoutManagerProvider_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; it bypasses the provider entirely.
   */
  public static LayoutManagerFactory newInstance(Context context) {
    return new LayoutManagerFactory(context);
  }
}
