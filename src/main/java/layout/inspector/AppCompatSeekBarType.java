/*
 * Reports AppCompatSeekBar, resolved by name at construction, overriding the SeekBar class that
 * SeekBarType returns.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class AppCompatSeekBarType extends SeekBarType {
    public final Class<?> appCompatSeekBarClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatSeekBar");

    @Override
    public final Class<?> viewClass() {
        return appCompatSeekBarClass;
    }
}
