package com.evsanor.pressreader.android.utils.misc

import java.util.Calendar
import java.util.TimeZone

object TimeUtils {

    /**
     * Minutes from local time to UTC now (UTC minus local, so negative east of Greenwich); callers
     * negate it to send the local offset.
     */
    @JvmStatic
    fun getTimezoneOffset(): Int = -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

    /**
     * Local midnight that starts the day days from today (0 = today, 1 = tomorrow), in milliseconds.
     */
    @JvmStatic
    fun getStartDayTime(days: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
