/*
 * Hands Moshi the alias-based adapters for ConsentMode, ConsentPurpose and Purpose by exact type
 * match and ignores annotations. Returning null for any other type leaves the lookup to Moshi's
 * remaining factories.
 */
package app.consents

import app.consent.ConsentMode
import app.consent.ConsentPurpose
import app.consent.Purpose
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ConsentAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? =
        when (type) {
            ConsentMode::class.java -> ConsentModeAdapter
            ConsentPurpose::class.java -> PurposeAdapter
            Purpose::class.java -> ConsentCategoryAdapter
            else -> null
        }
}
