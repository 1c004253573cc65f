package com.evsanor.pressreader.android.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as combineFlows

// Combines the latest values of all given flows into one array per emission
fun <R> combine(
    vararg flows: Flow<Any?>,
    transform: suspend (values: Array<Any?>) -> R
): Flow<R> = combineFlows(*flows) { values -> transform(values) }
