/*
 * Reports the AppCompat ActionBarContainer class, looked up by name when the instance is built, as
 * a FrameLayoutType specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ActionBarContainerType extends FrameLayoutType {
    public final Class<?> actionBarContainerClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.ActionBarContainer");

    @Override
    public final Class<?> viewClass() {
        return actionBarContainerClass;
    }
}
