/*
 * Holds one named analytics event value, whose payload may be text, an Int, Long or Double, a
 * boolean, a date or an array, with an optional ValueType tag. Only the ParamName-and-String
 * constructor is public, and it passes the key with a null type. Every constructor path rejects a
 * name that isReservedName finds in ReservedNames.all(). Equality and hashing use only the name,
 * ignoring case, so the value is not compared.
 */
package app.param

import analyticsmodel.ParamName
import java.util.Date

class TypedParameter {
    val name: String
    val value: Any
    /**
     * Null means untagged; in the code shown, only the Date path sets a type (DATE).
     */
    val type: ValueType?

    private constructor(name: String, value: Any, type: ValueType?) {
        // require throws IllegalArgumentException for a reserved name, so no instance exists with
        // one.
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    private constructor(name: String, value: String, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    private constructor(name: String, value: Int, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    /**
     * The Date constructor delegates here with milliseconds divided by 1000, so 1500 ms is stored
     * as 1 second.
     */
    private constructor(name: String, value: Long, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    private constructor(name: String, value: Double, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    /**
     * The public form: a named text property of an analytics event.
     */
    constructor(name: ParamName, value: String) : this(name.key, value, null)

    // Dates are stored as Unix time in seconds.
    private constructor(name: String, value: Date) : this(name, value.time / 1000, ValueType.DATE)

    private constructor(name: String, value: Boolean, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    private constructor(name: String, value: Array<String>, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    private constructor(name: String, value: Array<Int>, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    private constructor(name: String, value: Array<Double>, type: ValueType? = null) {
        require(!isReservedName(name, ReservedNames.all()))
        this.name = name
        this.value = value
        this.type = type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TypedParameter

        // "Price" and "price" count as equal even when their values differ.
        if (!name.equals(other.name, ignoreCase = true)) return false

        return true
    }

    override fun hashCode(): Int {
        // Lowercasing keeps the hash consistent with the case-insensitive equals.
        return name.lowercase().hashCode()
    }

    /**
     * Array types use "a:" plus the element prefix; for example, INTEGER_ARRAY is "a:n".
     */
    enum class ValueType(val prefix: String) {
        STRING("s"),
        INTEGER("n"),
        FLOAT("f"),
        DATE("d"),
        BOOLEAN("b"),
        @Suppress("unused")
        STRING_ARRAY("a:s"),
        INTEGER_ARRAY("a:n"),
        FLOAT_ARRAY("a:f")
    }
}
