package validation

/** The rules one value is checked against, and the backlink told of each failing rule. */
interface RuleSet {

    fun getRules(): List<ValidationRule>

    fun onRuleFailure(cause: ValidationRule.FailureCause)
}
