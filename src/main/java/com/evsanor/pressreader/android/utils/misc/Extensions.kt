package com.evsanor.pressreader.android.utils.misc

import android.content.Context
import com.evsanor.pressreader.android.utils.xml.XmlNode
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.xml.sax.Attributes

/**
 * Small null-safe helpers for parsing attributes and settings, callable from Java and Kotlin.
 */
object Extensions {

    @JvmStatic
    fun tryParse(value: String?, defaultValue: Int): Int = value?.trim()?.toIntOrNull() ?: defaultValue

    @JvmStatic
    fun tryParse(value: String?, defaultValue: Long): Long = value?.trim()?.toLongOrNull() ?: defaultValue

    @JvmStatic
    fun tryParse(value: String?, defaultValue: Float): Float = value?.trim()?.toFloatOrNull() ?: defaultValue

    @JvmStatic
    fun tryParse(value: String?, defaultValue: Double): Double = value?.trim()?.toDoubleOrNull() ?: defaultValue

    /**
     * Runs the request on the IO scheduler.
     */
    @JvmStatic
    fun <T> asyncIo(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: Collection<*>?): Boolean = value.isNullOrEmpty()

    /**
     * An integer attribute in the given radix, or the default when it is missing or not a number.
     */
    @JvmStatic
    fun getIntAttrValue(value: String?, radix: Int, defaultValue: Int): Int =
        value?.trim()?.toIntOrNull(radix) ?: defaultValue

    @JvmStatic
    fun getResourceId(context: Context, type: String, name: String?): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun oneOf(value: Int, values: IntArray): Boolean = values.contains(value)

    /**
     * The attribute's value, or the default when the attribute is missing.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> optGetValue(attributes: Attributes, name: String, defaultValue: T): T =
        (attributes.getValue(name) as T?) ?: defaultValue

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> optGetValue(node: XmlNode, name: String, defaultValue: T): T =
        (node.attributes[name] as T?) ?: defaultValue
}

fun <T> T.objOneOf(vararg values: T): Boolean = values.contains(this)
