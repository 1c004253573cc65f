/*
 * Reports the framework CheckedTextView class directly; CheckedTextViewCompatType overrides
 * viewClass beneath it.
 */
package layout.inspector;

import android.widget.CheckedTextView;

public class CheckedTextViewType extends TextViewType {
    public final Class<?> checkedTextViewClass = CheckedTextView.class;

    @Override
    public Class<?> viewClass() {
        return checkedTextViewClass;
    }
}
