/*
 * Reports AppCompatAutoCompleteTextView, resolved by name at construction, over HighlightBlock;
 * SearchAutoCompleteType overrides viewClass beneath it.
 */
package layout.inspector;

import util.ReflectionUtils;

public class AutoCompleteTextViewType extends HighlightBlock {
    public final Class<?> autoCompleteTextViewClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatAutoCompleteTextView");

    @Override
    public Class<?> viewClass() {
        return autoCompleteTextViewClass;
    }
}
