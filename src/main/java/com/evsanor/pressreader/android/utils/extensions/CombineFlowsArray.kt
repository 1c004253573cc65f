/*
 * Each call supplies a fresh array of nulls with one slot per flow, so three flows give [null,
 * null, null].
 */
package com.evsanor.pressreader.android.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlin.jvm.functions.Function0

internal class CombineFlowsArray(
    private val flows: Array<Flow<Any?>>
) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> = arrayOfNulls<Any>(flows.size) as Array<Any?>
}
