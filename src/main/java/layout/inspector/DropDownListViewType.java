/*
 * Reports AppCompat DropDownListView by name; MenuDropDownListViewType and
 * PopupDropDownListViewType override viewClass beneath it.
 */
package layout.inspector;

import util.ReflectionUtils;

public class DropDownListViewType extends ListViewType {
    public final Class<?> dropDownListViewClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.DropDownListView");

    @Override
    public Class<?> viewClass() {
        return dropDownListViewClass;
    }
}
