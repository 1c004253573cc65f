/*
 * Reports the FixedDrawerLayout class, resolved by name at construction, overriding the answer
 * DrawerLayoutType gives.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class FixedDrawerLayoutType extends DrawerLayoutType {
    public final Class<?> fixedDrawerLayoutClass =
            ReflectionUtils.findClass("androidx.drawerlayout.widget.FixedDrawerLayout");

    @Override
    public final Class<?> viewClass() {
        return fixedDrawerLayoutClass;
    }
}
