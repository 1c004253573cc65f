package app.scope

import kotlin.reflect.jvm.internal.impl.utils.k_2

object ScopeUtils {

    @JvmStatic
    fun <T> mergeCollections(collection1: Collection<T>?, collection2: Collection<T>): Collection<T>? {
        // An empty second collection returns the first as is, even when it is null.
        if (collection2.isEmpty()) {
            return collection1
        }

        // The second collection is returned itself, not copied.
        if (collection1 == null) {
            return collection2
        }

        // A LinkedHashSet argument is updated in place and returned. Anything else is copied,
        // dropping duplicates but keeping insertion order.
        val mutableCollection =
            if (collection1 is LinkedHashSet<T>) {
                collection1
            } else {
                LinkedHashSet(collection1)
            }

        mutableCollection.addAll(collection2)

        return mutableCollection
    }

    @JvmStatic
    fun <T : kotlin.reflect.jvm.internal.impl.resolve.scopes.k_2> filterNonEmpty(scopes: Iterable<T?>): k_2<T> =
        k_2<T>().apply {
            for (scope in scopes) {
                // Skips nulls and k_2.b_2.b.
                if(scope != null && scope != kotlin.reflect.jvm.internal.impl.resolve.scopes.k_2.b_2.b) {
                    add(scope)
                }
            }
        }
}
