/*
 * Reports AppCompat's nested MenuDropDownListView class by binary name at construction, overriding
 * DropDownListViewType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class MenuDropDownListViewType extends DropDownListViewType {
    public final Class<?> menuDropDownListViewClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class<?> viewClass() {
        return menuDropDownListViewClass;
    }
}
