/*
 * Groups string rules for pattern, character length and encoded byte length. Each casts its input
 * to String?, so a non-string value throws ClassCastException. Each returns Valid, or an Invalid
 * that carries the value and its limit.
 */
package validation

import java.nio.charset.Charset

abstract class StringValidator(required: Boolean = false) : ValidationRule(required) {

    class RegexValidator(val regex: Regex) : StringValidator() {
        constructor(regexString: String): this(Regex(regexString))

        fun String?.matchRegex(): ValidationResult {
            // matches requires the whole string to fit the pattern, and null always fails.
            return if (this?.matches(regex) == true)
                ValidationResult.Valid
            else ValidationResult.Invalid(RegexFailure(this, regex))
        }

        override fun validate(value: Any?): ValidationResult = (value as String?).matchRegex()
    }

    class LengthRangeValidator(val range: IntRange): StringValidator() {
        constructor(first: Int, last: Int): this(IntRange(first, last))

        fun String?.validateLength(): ValidationResult {
            // Null counts as length 0, so a range starting at 0 accepts it.
            val length = this?.length ?: 0
            return if (range.contains(length))
                ValidationResult.Valid
            else ValidationResult.Invalid(RangeFailure(this, range))
        }

        override fun validate(value: Any?): ValidationResult = (value as String?).validateLength()
    }

    class ByteLengthValidator(val range: IntRange, val charset: Charset = Charsets.UTF_8) : StringValidator() {
        constructor(first: Int, last: Int, charset: Charset = Charsets.UTF_8): this(IntRange(first, last), charset)
        /**
         * A single length gives an exact range, so 4 becomes 4..4.
         */
        constructor(length: Int, charset: Charset = Charsets.UTF_8): this(IntRange(length, length), charset)

        fun String?.validateByteLength(): ValidationResult {
            // A string with more chars than range.last is rejected before encoding, because in
            // UTF-8 each char takes at least one byte.
            if ((this?.length ?: 0) > range.last) return ValidationResult.Invalid(RangeFailure(this, range))
            // Every charset is measured in encoded bytes
            val length =
                    this?.toByteArray(charset)?.size ?: 0
            // For example, "é" is one char but two UTF-8 bytes, so it fails the range 1..1.
            return if (range.contains(length))
                ValidationResult.Valid
            else ValidationResult.Invalid(RangeFailure(this, range))
        }

        override fun validate(value: Any?): ValidationResult = (value as String?).validateByteLength()

    }
}
