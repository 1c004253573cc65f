/*
 * Reports the framework CheckBox class directly, with no name lookup, under CompoundButtonType.
 */
package layout.inspector;

import android.widget.CheckBox;

public class CheckBoxType extends CompoundButtonType {
    public final Class<?> checkBoxClass = CheckBox.class;

    @Override
    public Class<?> viewClass() {
        return checkBoxClass;
    }
}
