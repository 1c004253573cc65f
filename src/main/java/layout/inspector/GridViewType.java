/*
 * Reports the framework GridView class directly, without a name lookup, on top of
 * ViewTreeTraverser.
 */
package layout.inspector;

import android.widget.GridView;
import view.traversal.ViewTreeTraverser;

public final class GridViewType extends ViewTreeTraverser {
    public final Class<?> gridViewClass = GridView.class;

    @Override
    public final Class<?> viewClass() {
        return gridViewClass;
    }
}
