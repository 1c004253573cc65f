package layout.inspector;

import android.widget.AbsSeekBar;

/**
 * Not final: SeekBarType and RatingBarBaseType extend it.
 */
public class AbsSeekBarType extends TableCellBlock {
    public final Class<?> absSeekBarClass = AbsSeekBar.class;

    @Override
    public Class<?> viewClass() {
        return absSeekBarClass;
    }
}
