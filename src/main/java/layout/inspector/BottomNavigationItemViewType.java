package layout.inspector;

import util.ReflectionUtils;

/**
 * Reports Material's BottomNavigationItemView class, resolved by name at construction, as a
 * FrameLayoutType specialization.
 */
public final class BottomNavigationItemViewType extends FrameLayoutType {
    public final Class<?> bottomNavigationItemViewClass =
            ReflectionUtils.findClass("com.google.android.material.bottomnavigation.BottomNavigationItemView");

    @Override
    public final Class<?> viewClass() {
        return bottomNavigationItemViewClass;
    }
}
