/*
 * Reports AndroidX Preference's PreferenceImageView class, resolved by name at construction,
 * beneath ImageViewType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class PreferenceImageViewType extends ImageViewType {
    public final Class<?> preferenceImageViewClass =
            ReflectionUtils.findClass("androidx.preference.internal.PreferenceImageView");

    @Override
    public final Class<?> viewClass() {
        return preferenceImageViewClass;
    }
}
