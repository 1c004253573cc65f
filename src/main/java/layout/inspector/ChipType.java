/*
 * Reports Material's Chip class, resolved by name at construction, on top of SponsoredBindingBase.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ChipType extends SponsoredBindingBase {
    public final Class<?> chipClass = ReflectionUtils.findClass("com.google.android.material.chip.Chip");

    @Override
    public final Class<?> viewClass() {
        return chipClass;
    }
}
