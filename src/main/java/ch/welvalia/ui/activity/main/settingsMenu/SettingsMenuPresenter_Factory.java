/*
 * Supplies SettingsMenuPresenter instances to Dagger from three providers: a Context, an
 * AnalyticsHub and a SubscriptionManager. Construction only stores the providers. get() resolves
 * each one once, in argument order, and forwards them to newInstance, which holds the one
 * constructor call. The factory caches nothing, so each get() yields a fresh presenter.
 */
package ch.welvalia.ui.activity.main.settingsMenu;

import android.content.Context;

import ch.welvalia.internal.analytics.base.AnalyticsHub;

import app.menu.SettingsMenuPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import subscription2.SubscriptionManager;

/**
 * A {@link Factory} for {@link SettingsMenuPresenter} instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsMenuPresenter_Factory implements Factory<SettingsMenuPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public SettingsMenuPresenter_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public SettingsMenuPresenter get() {
    // Which Context arrives depends on the provider passed in, since this class does not choose
    // between application and activity contexts.
    return newInstance(contextProvider.get(), analyticsProvider.get(), subscriptionManagerProvider.get());
  }

  public static SettingsMenuPresenter_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsHub> analyticsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new SettingsMenuPresenter_Factory(contextProvider, analyticsProvider, subscriptionManagerProvider);
  }

  public static SettingsMenuPresenter newInstance(Context context, AnalyticsHub analytics,
      SubscriptionManager subscriptionManager) {
    return new SettingsMenuPresenter(context, analytics, subscriptionManager);
  }
}
