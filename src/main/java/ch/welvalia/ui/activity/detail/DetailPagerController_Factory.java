package ch.welvalia.ui.activity.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import detail.DetailPagerController;

/**
 * No scope is recorded, and get() builds a new DetailPagerController on every call. create()
 * always returns the one shared factory below, which is possible because the factory holds no
 * state.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailPagerController_Factory implements Factory<DetailPagerController> {
    @Override
    public DetailPagerController get() {
        return newInstance();
    }

    public static DetailPagerController_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DetailPagerController newInstance() {
        return new DetailPagerController();
    }

    private static final class InstanceHolder {
        private static final DetailPagerController_Factory INSTANCE = new DetailPagerController_Factory();
    }
}
