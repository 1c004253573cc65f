/*
 * Supplies ArticleDetailsViewModel instances for Dagger; the view model takes no dependencies, so
 * get just calls the no-argument constructor through newInstance.
 */
package com.evsanor.pressreader.android.fragment;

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
public final class ArticleDetailsViewModel_Factory implements Factory<ArticleDetailsViewModel> {
    @Override
    public ArticleDetailsViewModel get() {
        return newInstance();
    }

    public static ArticleDetailsViewModel_Factory create() {
        // Returns one shared factory, created lazily on first use through the holder class; each
        // get call on it still builds a new view model.
        return InstanceHolder.INSTANCE;
    }

    public static ArticleDetailsViewModel newInstance() {
        return new ArticleDetailsViewModel();
    }

    private static final class InstanceHolder {
        private static final ArticleDetailsViewModel_Factory INSTANCE = new ArticleDetailsViewModel_Factory();
    }
}
