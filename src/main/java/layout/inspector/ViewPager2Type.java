/*
 * Reports AndroidX ViewPager2, resolved by name at construction, directly on top of
 * ViewTreeTraverser.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class ViewPager2Type extends ViewTreeTraverser {
    public final Class<?> viewPager2Class =
            ReflectionUtils.findClass("androidx.viewpager2.widget.ViewPager2");

    @Override
    public final Class<?> viewClass() {
        return viewPager2Class;
    }
}
