/*
 * Reports Material's TextInputEditText class, resolved by name at construction, overriding
 * AppCompatEditTextType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class TextInputEditTextType extends AppCompatEditTextType {
    public final Class<?> textInputEditTextClass =
            ReflectionUtils.findClass("com.google.android.material.textfield.TextInputEditText");

    @Override
    public final Class<?> viewClass() {
        return textInputEditTextClass;
    }
}
