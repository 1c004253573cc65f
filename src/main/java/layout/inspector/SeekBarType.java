/*
 * Reports the framework SeekBar class directly; AppCompatSeekBarType overrides viewClass beneath
 * it.
 */
package layout.inspector;

import android.widget.SeekBar;

public class SeekBarType extends AbsSeekBarType {
    public final Class<?> seekBarClass = SeekBar.class;

    @Override
    public Class<?> viewClass() {
        return seekBarClass;
    }
}
