/*
 * Reports the framework RadioButton class directly; AppCompatRadioButtonType overrides viewClass
 * beneath it.
 */
package layout.inspector;

import android.widget.RadioButton;

public class RadioButtonType extends CompoundButtonType {
    public final Class<?> radioButtonClass = RadioButton.class;

    @Override
    public Class<?> viewClass() {
        return radioButtonClass;
    }
}
