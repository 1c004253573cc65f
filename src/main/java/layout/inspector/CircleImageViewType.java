/*
 * Reports the SwipeRefreshLayout library's CircleImageView class, resolved by name at
 * construction, beneath ImageViewBaseType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class CircleImageViewType extends ImageViewBaseType {
    public final Class<?> circleImageViewClass =
            ReflectionUtils.findClass("androidx.swiperefreshlayout.widget.CircleImageView");

    @Override
    public final Class<?> viewClass() {
        return circleImageViewClass;
    }
}
