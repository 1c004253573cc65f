package layout.inspector;

import util.ReflectionUtils;

/**
 * Reports the AppCompat ButtonBarLayout class, resolved by name at construction, as a
 * LinearLayoutType specialization.
 */
public final class ButtonBarLayoutType extends LinearLayoutType {
    public final Class<?> buttonBarLayoutClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.ButtonBarLayout");

    @Override
    public final Class<?> viewClass() {
        return buttonBarLayoutClass;
    }
}
