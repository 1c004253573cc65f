package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

object ProtectedAndPackageVisibility : DescriptorVisibility("protected_and_package", true) {
    override fun compareTo(visibility: DescriptorVisibility): Int? = when {
        this == visibility -> 0
        // Local cannot be ordered against this visibility, so null is returned instead of a rank.
        visibility === DescriptorVisibilities.Local -> null
        DescriptorVisibilities.PrivateGroup.isPrivate(visibility) -> 1
        else -> -1
    }

    override val internalDisplayName: String
        get() = "protected/*protected and package*/"

    /**
     * Normalizes to Public, not protected, despite the display name.
     */
    override fun normalize(): DescriptorVisibility {
        return DescriptorVisibilities.Public
    }
}
