/*
 * Defines a required rule that accepts any non-null value and reports NullFailure for null.
 */
package validation

abstract class NullCheckValidator(required: Boolean = false) : ValidationRule(required) {

    class NonNullValidator : NullCheckValidator(true) {

        override fun validate(value: Any?): ValidationResult {
            return value?.let { ValidationResult.Valid } ?: ValidationResult.Invalid(NullFailure)
        }
    }
}
