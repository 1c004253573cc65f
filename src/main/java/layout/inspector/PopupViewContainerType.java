/*
 * Reports PopupWindow's nested PopupViewContainer class by binary name, as a FrameLayoutType
 * specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class PopupViewContainerType extends FrameLayoutType {
    public final Class<?> popupViewContainerClass =
            ReflectionUtils.findClass("android.widget.PopupWindow$PopupViewContainer");

    @Override
    public final Class<?> viewClass() {
        return popupViewContainerClass;
    }
}
