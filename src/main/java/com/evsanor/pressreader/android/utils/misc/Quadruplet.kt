package com.evsanor.pressreader.android.utils.misc

/**
 * Four values kept together, as Pair and Triple do for two and three.
 */
data class Quadruplet<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
