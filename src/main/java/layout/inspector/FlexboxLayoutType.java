/*
 * Reports the Flexbox library's FlexboxLayout class, resolved by name at construction, directly on
 * top of ViewTreeTraverser.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public final class FlexboxLayoutType extends ViewTreeTraverser {
    public final Class<?> flexboxLayoutClass =
            ReflectionUtils.findClass("com.google.android.flexbox.FlexboxLayout");

    @Override
    public final Class<?> viewClass() {
        return flexboxLayoutClass;
    }
}
