/*
 * Reports PopupWindow's nested PopupBackgroundView class by binary name, as a FrameLayoutType
 * specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class PopupBackgroundViewType extends FrameLayoutType {
    public final Class<?> popupBackgroundViewClass =
            ReflectionUtils.findClass("android.widget.PopupWindow$PopupBackgroundView");

    @Override
    public final Class<?> viewClass() {
        return popupBackgroundViewClass;
    }
}
