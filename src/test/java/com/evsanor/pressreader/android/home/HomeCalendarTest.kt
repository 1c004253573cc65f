package com.evsanor.pressreader.android.home

import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.home.thumbnail.view.MoreView
import com.evsanor.pressreader.android.home.view.PublicationsHomeView
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.view.CalendarView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In single-title mode (the form of the home row that this test sets; the project keeps several
 * titles) the home row of latest issues ends in the "…" cell (MoreView), whose tap opens the title's calendar
 * (OemHomeFlowAdapter.listener, CalendarPopup on the home's CalendarVM).
 */
class HomeCalendarTest : EpaperAppTest() {

    @Test
    fun theHomeRowsMoreCellOpensTheCalendarOfTheTitle() {
        val params = ServiceLocator.getInstance().appConfiguration.oemParams
        AppConfiguration.OemBuildParams::class.java.getDeclaredField("singleTitleMode").apply { isAccessible = true }.setBoolean(params, true)
        val main = openMain()
        // The row ends in the "…" cell: it shows once the row scrolls to its end.
        settle { (findView(main.window.decorView) { it is RecyclerView && it.parent is PublicationsHomeView } as RecyclerView?)?.adapter?.itemCount ?: 0 > 1 }
        val row = findView(main.window.decorView) { it is RecyclerView && it.parent is PublicationsHomeView } as RecyclerView
        row.scrollToPosition(row.adapter!!.itemCount - 1)
        settle { findView(main.window.decorView) { it is MoreView && it.isShown } != null }
        findView(main.window.decorView) { it is MoreView && it.isShown }!!.performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView is CalendarView }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup?.isShowing == true && popup.contentView is CalendarView)
    }
}
