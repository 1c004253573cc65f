package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

/**
 * Looked up by name; not final: FixedDrawerLayoutType narrows the class.
 */
public class DrawerLayoutType extends ViewTreeTraverser {
    public final Class<?> drawerLayoutClass = ReflectionUtils.findClass("androidx.drawerlayout.widget.DrawerLayout");

    @Override
    public Class<?> viewClass() {
        return drawerLayoutClass;
    }
}
