/*
 * Checks one value, or every value and ruleset pair, against RuleValidator; an empty pair list
 * matches.
 */
package rules.ruleset

import rules.RuleValidator
import validation.RuleSet

fun Any?.matchesRuleset(ruleset: RuleSet) =
    RuleValidator.validate(this, ruleset)

fun matchesAll(vararg itemAndRulesetPairs: Pair<Any?, RuleSet>) = itemAndRulesetPairs.all {
    RuleValidator.validate(it.first, it.second)
}
