/*
 * A failure cause that carries the rejected string and the pattern it failed.
 */
package validation

class RegexFailure(val value: String?, val regex: Regex) : ValidationRule.FailureCause
