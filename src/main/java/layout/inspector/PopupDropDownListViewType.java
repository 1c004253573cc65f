/*
 * Reports the framework MenuPopupWindow's nested MenuDropDownListView by binary name, overriding
 * DropDownListViewType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class PopupDropDownListViewType extends DropDownListViewType {
    public final Class<?> popupDropDownListViewClass =
            ReflectionUtils.findClass("android.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class<?> viewClass() {
        return popupDropDownListViewClass;
    }
}
