/*
 * Holds an iterable of SamWithReceiverResolver instances and the result of the StorageManager's
 * h() in private fields.
 */
package app.injection

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

internal class LazySamResolvers(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<SamWithReceiverResolver>
) : SamWithReceiverResolver {
    private val resolvers = samWithReceiverResolvers
    private val storage = storageManager.h()
}
