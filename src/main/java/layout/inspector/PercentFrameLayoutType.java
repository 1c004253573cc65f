/*
 * Reports AndroidX PercentFrameLayout, resolved by name at construction, as a FrameLayoutType
 * specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class PercentFrameLayoutType extends FrameLayoutType {
    public final Class<?> percentFrameLayoutClass =
            ReflectionUtils.findClass("androidx.percentlayout.widget.PercentFrameLayout");

    @Override
    public final Class<?> viewClass() {
        return percentFrameLayoutClass;
    }
}
