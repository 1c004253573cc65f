package ch.welvalia.ui.activity.main;

import android.content.Context;
import app.category.menu.CategoryMenuPresenter;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * No scope is recorded. get() asks both providers again and builds a new CategoryMenuPresenter each
 * time, so every injection point gets its own presenter built with the Context the provider
 * returns at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainMenuPresenter_Factory implements Factory<CategoryMenuPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsHub> analyticsProvider;

    public MainMenuPresenter_Factory(Provider<Context> contextProvider,
                                     Provider<AnalyticsHub> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CategoryMenuPresenter get() {
        return newInstance(contextProvider.get(), analyticsProvider.get());
    }

    public static MainMenuPresenter_Factory create(Provider<Context> contextProvider,
                                                   Provider<AnalyticsHub> analyticsProvider) {
        return new MainMenuPresenter_Factory(contextProvider, analyticsProvider);
    }

    /**
     * The arguments are Context first, then AnalyticsHub, in the same order as the
     * CategoryMenuPresenter constructor.
     */
    public static CategoryMenuPresenter newInstance(Context context, AnalyticsHub analytics) {
        return new CategoryMenuPresenter(context, analytics);
    }
}
