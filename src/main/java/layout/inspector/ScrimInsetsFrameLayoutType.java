/*
 * Reports Material's ScrimInsetsFrameLayout, resolved by name at construction; NavigationViewType
 * overrides viewClass beneath it.
 */
package layout.inspector;

import util.ReflectionUtils;

public class ScrimInsetsFrameLayoutType extends FrameLayoutType {
    public final Class<?> scrimInsetsFrameLayoutClass =
            ReflectionUtils.findClass("com.google.android.material.internal.ScrimInsetsFrameLayout");

    @Override
    public Class<?> viewClass() {
        return scrimInsetsFrameLayoutClass;
    }
}
