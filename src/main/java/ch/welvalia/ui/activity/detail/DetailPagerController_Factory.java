/*
 * Supplies ArticlePager objects, which need no dependencies: get() and newInstance() build a new
 * one on each call, while create() always returns the same factory.
 */
package ch.welvalia.ui.activity.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import detail.listeners.ArticlePager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailPagerController_Factory implements Factory<ArticlePager> {
    @Override
    public ArticlePager get() {
        return newInstance();
    }

    public static DetailPagerController_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ArticlePager newInstance() {
        return new ArticlePager();
    }

    /**
     * Lazy holder: the single factory is built on first use of create(), under the JVM's
     * thread-safe class initialisation.
     */
    private static final class InstanceHolder {
        private static final DetailPagerController_Factory INSTANCE = new DetailPagerController_Factory();
    }
}
