/*
 * Reports the framework EditText class directly; AppCompatEditTextType overrides viewClass beneath
 * it.
 */
package layout.inspector;

import android.widget.EditText;

public class EditTextType extends TextViewType {
    public final Class<?> editTextClass = EditText.class;

    @Override
    public Class<?> viewClass() {
        return editTextClass;
    }
}
