package layout.inspector;

import android.widget.TextView;
import view.traversal.BaseViewTraverser;

/**
 * Not final: the button and edit text types extend it.
 */
public class TextViewType extends BaseViewTraverser {
    public final Class<?> textViewClass = TextView.class;

    @Override
    public Class<?> viewClass() {
        return textViewClass;
    }
}
