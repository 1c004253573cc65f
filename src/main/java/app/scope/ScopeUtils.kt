/*
 * Merges collections while removing duplicates, and filters scope lists.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

object ScopeUtils {

    @JvmStatic
    fun <T> mergeCollections(collection1: Collection<T>?, collection2: Collection<T>): Collection<T>? {
        // An empty second collection returns the first unchanged, even when it is null.
        if (collection2.isEmpty()) {
            return collection1
        }

        if (collection1 == null) {
            return collection2
        }

        // A LinkedHashSet argument is changed in place and returned; anything else is copied. In
        // both cases order is kept and duplicates are dropped, so [a,b] plus [c,b] gives [a,b,c].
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
    fun <T : MemberScope> filterNonEmpty(scopes: Iterable<T?>): SmartList<T> =
        SmartList<T>().apply {
            for (scope in scopes) {
                // Skips nulls and MemberScope.Empty.
                if(scope != null && scope != MemberScope.Empty.INSTANCE) {
                    add(scope)
                }
            }
        }
}
