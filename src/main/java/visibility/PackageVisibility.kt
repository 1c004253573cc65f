package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

object PackageVisibility : DescriptorVisibility("package", false) {
    /**
     * Ranks above any private visibility and below every other one that is not this same object.
     */
    override fun compareTo(visibility: DescriptorVisibility): Int? = when {
        this === visibility -> 0
        DescriptorVisibilities.PrivateGroup.isPrivate(visibility) -> 1
        else -> -1
    }

    override val internalDisplayName: String
        get() = "public/*package*/"

    /**
     * Both directions of comparison fall back to Public.
     */
    override fun normalize(): DescriptorVisibility {
        return DescriptorVisibilities.Public
    }
}
