/*
 * Hosts the view-based CalendarView in Compose so a user can pick an issue by date. A remembered
 * factory builds the view and forwards date taps to onDateSelected. The update block then pushes
 * the current issue's date, one IssueDateInfo per issue and a subtitle into the view, and asks it
 * to redraw.
 */
package app.details.ui

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView

import app.issues.model.CurrentIssue

import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.view.CalendarView

import java.util.Date

@Composable
fun ValmeDexView(
    modifier: Modifier = Modifier,
    issues: List<CurrentIssue>,
    currentIssue: CurrentIssue?,
    onDateSelected: (Date) -> Unit,
) {
    val subtitle = stringResource(R.string.title_publishing_subtitle, "daily")
    // Nothing is drawn when currentIssue or its date is null.
    currentIssue?.date?.let { date ->
        val factory: (Context) -> CalendarView = remember(onDateSelected) {
            { context ->
                CalendarView(context, null).apply {
                    setListener(object : CalendarView.Listener {
                        // This always answers false.
                        override fun loadMore(): Boolean {
                            return false
                        }

                        override fun onDateSelected(date: Date) {
                            onDateSelected.invoke(date)
                        }
                    })
                }
            }
        }
        // A list of two issues becomes two IssueDateInfo entries, each built from that issue's cid
        // and date.
        AndroidView(
            modifier = modifier,
            factory = factory,
            update = { view ->
                view.setData(date, issues.map { IssueDateInfo(it.cid, it.date) }, subtitle, true)
                view.updateView()
            }
        )
    }
}
