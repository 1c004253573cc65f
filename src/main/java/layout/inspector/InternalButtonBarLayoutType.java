/*
 * Reports the platform's internal ButtonBarLayout class, resolved by name at construction, beneath
 * LinearLayoutType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class InternalButtonBarLayoutType extends LinearLayoutType {
    public final Class<?> internalButtonBarLayoutClass =
            ReflectionUtils.findClass("com.android.internal.widget.ButtonBarLayout");

    @Override
    public final Class<?> viewClass() {
        return internalButtonBarLayoutClass;
    }
}
