/*
 * Reports the framework RelativeLayout class directly; TextInputTimePickerViewType overrides
 * viewClass beneath it.
 */
package layout.inspector;

import android.widget.RelativeLayout;
import view.traversal.ViewTreeTraverser;

public class RelativeLayoutType extends ViewTreeTraverser {
    public final Class<?> relativeLayoutClass = RelativeLayout.class;

    @Override
    public Class<?> viewClass() {
        return relativeLayoutClass;
    }
}
