/*
 * Narrows the edit text type to AutoCompleteTextView, so viewClass() reports that widget class in
 * place of its parent's.
 */
package layout.inspector;

import android.widget.AutoCompleteTextView;

/**
 * AutoCompleteTextView; not final: AutoCompleteTextViewType narrows the class.
 */
public class HighlightBlock extends EditTextType {
    public final Class<?> autoCompleteTextViewClass = AutoCompleteTextView.class;

    @Override
    public Class<?> viewClass() {
        return autoCompleteTextViewClass;
    }
}
