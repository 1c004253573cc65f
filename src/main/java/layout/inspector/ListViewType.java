/*
 * Reports the framework ListView class directly; DropDownListViewType and RecycleListViewType
 * extend it.
 */
package layout.inspector;

import android.widget.ListView;
import view.traversal.ViewTreeTraverser;

public class ListViewType extends ViewTreeTraverser {
    public final Class<?> listViewClass = ListView.class;

    @Override
    public Class<?> viewClass() {
        return listViewClass;
    }
}
