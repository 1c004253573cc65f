/*
 * Translates a compiler Variance value into the matching Projection constant through a static
 * companion function, pairing invariant with INV, in with IN and out with OUT.
 */
package variance

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type.Argument.Projection
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Maps a type's declared variance to the matching projection kind.
 */
abstract class VarianceConverter {
    companion object {
        @JvmStatic
        fun toVariance(variance: Variance): Projection {
            return when (variance) {
                Variance.INVARIANT -> Projection.INV
                Variance.IN_VARIANCE -> Projection.IN
                Variance.OUT_VARIANCE -> Projection.OUT
            }
        }
    }
}
