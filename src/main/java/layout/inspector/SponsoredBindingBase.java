package layout.inspector;

import util.ReflectionUtils;

/**
 * AppCompatCheckBox, looked up by name; not final: ChipType narrows the class.
 */
public class SponsoredBindingBase extends CheckBoxType {
    public final Class<?> appCompatCheckBoxClass = ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatCheckBox");

    @Override
    public Class<?> viewClass() {
        return appCompatCheckBoxClass;
    }
}
