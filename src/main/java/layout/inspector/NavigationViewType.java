/*
 * Reports Material's NavigationView class, resolved by name at construction, overriding
 * ScrimInsetsFrameLayoutType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class NavigationViewType extends ScrimInsetsFrameLayoutType {
    public final Class<?> navigationViewClass =
            ReflectionUtils.findClass("com.google.android.material.navigation.NavigationView");

    @Override
    public final Class<?> viewClass() {
        return navigationViewClass;
    }
}
