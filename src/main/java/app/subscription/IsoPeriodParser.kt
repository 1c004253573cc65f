/*
 * Turns an ISO-8601 period made of weeks, days or both, like P2W3D, into a total count of days.
 * The leading P is dropped, the numbers are split around W and D, and each week counts as seven
 * days.
 */
package app.subscription

class IsoPeriodParser {
    internal fun parseDays(pricePeriodWithPrefix: String): Int {
        val unprefixedPeriod = pricePeriodWithPrefix.removePrefix("P")
        val weeks: String
        val days: String
        if (unprefixedPeriod.contains("W") && unprefixedPeriod.contains("D")) {
            weeks = unprefixedPeriod.substringBefore("W")
            days = unprefixedPeriod.substring(unprefixedPeriod.indexOf("W") + 1, unprefixedPeriod.length - 1)
        }else if(unprefixedPeriod.contains("W")){
            weeks = unprefixedPeriod.substringBefore("W")
            days = "0"
        }else{
            days = unprefixedPeriod.substringBefore("D")
            weeks = "0"
        }
        val daysInt = days.toIntOrNull()
        val weeksInt = weeks.toIntOrNull()
        // Example: P2W3D gives 3 + 2 * 7 = 17, P5D gives 5 and P3W gives 21.
        return when{
            daysInt !=null && weeksInt != null -> daysInt + weeksInt * 7
            daysInt !=null -> daysInt
            else-> weeksInt!! * 7
        }
    }
}
