/*
 * Adds reverse conversion, with reverseList applying reverse to each element in order.
 */
package com.evsanor.pressreader.android.utils.mapper

abstract class Mapper<From, To> : BaseMapper<From, To>() {
    abstract fun reverse(data: To): From
    fun reverseList(tos: List<To>): List<From> = tos.map(::reverse)
}
