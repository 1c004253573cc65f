/*
 * Reports the framework RadioGroup class directly, without a lookup, as a LinearLayoutType
 * specialization.
 */
package layout.inspector;

import android.widget.RadioGroup;

public final class RadioGroupType extends LinearLayoutType {
    public final Class<?> radioGroupClass = RadioGroup.class;

    @Override
    public final Class<?> viewClass() {
        return radioGroupClass;
    }
}
