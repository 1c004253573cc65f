/*
 * Reports the AppCompat SearchView class, resolved by name at construction, beneath
 * LinearLayoutCompatType.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class SearchViewType extends LinearLayoutCompatType {
    public final Class<?> searchViewClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.SearchView");

    @Override
    public final Class<?> viewClass() {
        return searchViewClass;
    }
}
