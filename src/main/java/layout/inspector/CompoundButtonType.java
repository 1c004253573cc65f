package layout.inspector;

import android.widget.CompoundButton;

/**
 * Not final: the check box, radio button and toggle button types extend it.
 */
public class CompoundButtonType extends ButtonType {
    public final Class<?> compoundButtonClass = CompoundButton.class;

    @Override
    public Class<?> viewClass() {
        return compoundButtonClass;
    }
}
