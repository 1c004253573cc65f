/*
 * Reports the framework ToggleButton class directly; AppCompatToggleButtonType overrides viewClass
 * beneath it.
 */
package layout.inspector;

import android.widget.ToggleButton;

public class ToggleButtonType extends CompoundButtonType {
    public final Class<?> toggleButtonClass = ToggleButton.class;

    @Override
    public Class<?> viewClass() {
        return toggleButtonClass;
    }
}
