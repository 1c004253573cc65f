/*
 * Reports PopupWindow's nested PopupDecorView class by binary name at construction, under
 * FrameLayoutType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class PopupDecorViewType extends FrameLayoutType {
    public final Class<?> popupDecorViewClass =
            ReflectionUtils.findClass("android.widget.PopupWindow$PopupDecorView");

    @Override
    public final Class<?> viewClass() {
        return popupDecorViewClass;
    }
}
