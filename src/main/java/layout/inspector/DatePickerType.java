/*
 * Reports the framework DatePicker class directly, with no name lookup, as a FrameLayoutType
 * specialization.
 */
package layout.inspector;

import android.widget.DatePicker;

public final class DatePickerType extends FrameLayoutType {
    public final Class<?> datePickerClass = DatePicker.class;

    @Override
    public final Class<?> viewClass() {
        return datePickerClass;
    }
}
