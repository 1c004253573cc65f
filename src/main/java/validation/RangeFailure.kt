/*
 * A failure cause that carries the rejected string and the allowed length range.
 */
package validation

class RangeFailure(val value: String?, val range: IntRange) : ValidationRule.FailureCause
