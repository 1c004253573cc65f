/*
 * Reports AppCompatSpinner, resolved by name at construction, overriding the Spinner class that
 * SpinnerType returns.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class AppCompatSpinnerType extends SpinnerType {
    public final Class<?> appCompatSpinnerClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatSpinner");

    @Override
    public final Class<?> viewClass() {
        return appCompatSpinnerClass;
    }
}
