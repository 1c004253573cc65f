/*
 * Defines the protected-and-package visibility. compareTo returns 0 for itself, 1 against private
 * and -1 against the rest, and returns null for local, making the two incomparable.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        visibility === Visibilities.Local.INSTANCE -> null
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName(): String =
        "protected/*protected and package*/"

    /**
     * Normalizes to protected, matching the display name.
     */
    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}
