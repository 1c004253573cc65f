/*
 * Reports the framework LinearLayout class directly; several row, bar and group types here extend
 * it.
 */
package layout.inspector;

import android.widget.LinearLayout;
import view.traversal.ViewTreeTraverser;

public class LinearLayoutType extends ViewTreeTraverser {
    public final Class<?> linearLayoutClass = LinearLayout.class;

    @Override
    public Class<?> viewClass() {
        return linearLayoutClass;
    }
}
