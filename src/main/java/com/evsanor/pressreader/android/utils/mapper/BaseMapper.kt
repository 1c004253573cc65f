/*
 * Defines one-way conversion; mapList converts each element and keeps list order.
 */
package com.evsanor.pressreader.android.utils.mapper

abstract class BaseMapper<From, To> {
    open fun mapList(froms: List<From>): List<To> = froms.map(::map)
    abstract fun map(data: From): To
}
