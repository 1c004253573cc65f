/*
 * Reports PhoneWindow's nested DecorView class, looked up by its binary name at construction,
 * under FrameLayoutType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class DecorViewType extends FrameLayoutType {
    public final Class<?> decorViewClass =
            ReflectionUtils.findClass("com.android.internal.policy.impl.PhoneWindow$DecorView");

    @Override
    public final Class<?> viewClass() {
        return decorViewClass;
    }
}
