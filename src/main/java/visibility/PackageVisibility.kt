/*
 * Defines a package-level visibility. It ranks above private and below every other visibility it
 * is compared with, and normalizes to public.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? = when {
        this === visibility -> 0
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName(): String =
        "public/*package*/"

    override fun normalize(): Visibility {
        return Visibilities.Public.INSTANCE
    }
}
