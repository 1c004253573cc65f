/*
 * Reports the framework Space class directly, on BaseViewTraverser rather than ViewTreeTraverser.
 */
package layout.inspector;

import android.widget.Space;
import view.traversal.BaseViewTraverser;

public final class SpaceType extends BaseViewTraverser {
    public final Class<?> spaceClass = Space.class;

    @Override
    public final Class<?> viewClass() {
        return spaceClass;
    }
}
