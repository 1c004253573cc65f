/*
 * Reports SearchView's nested SearchAutoComplete class by binary name, overriding
 * AutoCompleteTextViewType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class SearchAutoCompleteType extends AutoCompleteTextViewType {
    public final Class<?> searchAutoCompleteClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.SearchView$SearchAutoComplete");

    @Override
    public final Class<?> viewClass() {
        return searchAutoCompleteClass;
    }
}
