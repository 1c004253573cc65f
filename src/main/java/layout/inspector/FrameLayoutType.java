/*
 * Reports the framework FrameLayout class directly; many container types here extend it and
 * override viewClass.
 */
package layout.inspector;

import android.widget.FrameLayout;
import view.traversal.ViewTreeTraverser;

public class FrameLayoutType extends ViewTreeTraverser {
    public final Class<?> frameLayoutClass = FrameLayout.class;

    @Override
    public Class<?> viewClass() {
        return frameLayoutClass;
    }
}
