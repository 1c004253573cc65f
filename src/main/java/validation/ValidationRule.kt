package validation

/**
 * `isRequired` is only stored here. validate accepts any value, including null.
 */
abstract class ValidationRule(val isRequired: Boolean = false) {

    interface ValidationResult {

        class Invalid(val cause: FailureCause) : ValidationResult

        object Valid : ValidationResult
    }

    interface FailureCause

    abstract fun validate(value: Any?): ValidationResult
}
