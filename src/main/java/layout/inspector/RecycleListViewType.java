/*
 * Reports AlertController's nested RecycleListView by binary name, overriding the answer
 * ListViewType gives.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class RecycleListViewType extends ListViewType {
    public final Class<?> recycleListViewClass =
            ReflectionUtils.findClass("androidx.appcompat.app.AlertController$RecycleListView");

    @Override
    public final Class<?> viewClass() {
        return recycleListViewClass;
    }
}
