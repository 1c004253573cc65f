package units

/** The years, months and weeks of an ISO-8601 period, as parsePeriodUnits reads them. */
data class PeriodUnits(val years: Int, val months: Int, val weeks: Int)
