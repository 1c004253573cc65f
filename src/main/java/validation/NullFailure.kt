package validation

/** The cause of a null value that a required check rejects. */
object NullFailure : ValidationRule.FailureCause
