/*
 * Reports Material's internal FlowLayout class, resolved by name at construction, on
 * ViewTreeTraverser; viewClass stays overridable.
 */
package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

public class FlowLayoutType extends ViewTreeTraverser {
    public final Class<?> flowLayoutClass =
            ReflectionUtils.findClass("com.google.android.material.internal.FlowLayout");

    @Override
    public Class<?> viewClass() {
        return flowLayoutClass;
    }
}
