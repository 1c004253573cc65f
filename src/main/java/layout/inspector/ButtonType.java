package layout.inspector;

import android.widget.Button;

/**
 * Not final: CompoundButtonType and AppCompatButtonType extend it.
 */
public class ButtonType extends TextViewType {
    public final Class<?> buttonClass = Button.class;

    @Override
    public Class<?> viewClass() {
        return buttonClass;
    }
}
