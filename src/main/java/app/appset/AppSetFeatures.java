/*
 * Holds the single app_set_id feature at version 1, both on its own and as a one-element array.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public abstract class AppSetFeatures {
    public static final Feature appSetIdFeature;
    public static final Feature[] features;

    static {
        Feature feature = new Feature("app_set_id", 1L);
        appSetIdFeature = feature;
        features = new Feature[]{feature};
    }
}
