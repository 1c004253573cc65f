package rules

import validation.RuleSet
import validation.ValidationRule

/**
 * The required rules run first, sorted by RuleOrder.
 */
internal object RuleValidator {

    /**
     *  @return true if ruleset is validated and false otherwise.
     *  - The rules are evaluated in order of importance:
     *  the required rules will be executed and evaluated first.
     *  - If required rule has failed, the following not required rules will not be executed and
     *  ruleset backlink will be called with corresponding conditional rule.
     *  - For not required rules which have failed , the ruleset backlink will be called
     *  and all of the following not required rules will be executed and evaluated.
     *  - If not required rule failed, method will return false.
     */
    fun validate(obj: Any?, ruleset: RuleSet): Boolean {
        var result: ValidationRule.ValidationResult
        var isSuccess = true

        // sortedWith is stable, so within the required and optional groups the rules keep their
        // original order. An empty rule set skips the loop and returns true.
        ruleset.getRules().sortedWith(RuleOrder()).forEach { rule ->
            result = rule.validate(obj)
            if (result is ValidationRule.ValidationResult.Invalid) {
                // result is a var reassigned inside the lambda, so it cannot be smart-cast and the
                // cast here is explicit.
                ruleset.onRuleFailure((result as ValidationRule.ValidationResult.Invalid).cause)
                // The failure has already been reported, and no later rule of either kind is run.
                if (rule.isRequired) return false
                // Later rules still run, so every failing optional rule is reported.
                isSuccess = false
            }
        }

        return isSuccess
    }

    /**
     * [Comparator] to sort [ValidationRule] items by [ValidationRule.isRequired] field.
     */
    private class RuleOrder : Comparator<ValidationRule> {
        /**
         * Compares two rules and returns 1, 0 or -1 values depend on order importance.
         * Sort order:
         *  1. Required rules.
         *  2. Not required rules.
         */
        override fun compare(o1: ValidationRule, o2: ValidationRule) = o2.isRequired.compareTo(o1.isRequired)
    }
}
