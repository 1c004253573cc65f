/*
 * Reports AppCompatEditText, resolved by name at construction; TextInputEditTextType extends it
 * and overrides viewClass in turn.
 */
package layout.inspector;

import util.ReflectionUtils;

public class AppCompatEditTextType extends EditTextType {
    public final Class<?> appCompatEditTextClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatEditText");

    @Override
    public Class<?> viewClass() {
        return appCompatEditTextClass;
    }
}
