/*
 * Holds fixed Compose content for an issue's controls: a listen icon drawn at a set size and a
 * buy-issue control panel built only from constant arguments. Each lambda is a stored value, so a
 * caller passes it into any matching composable slot and it draws the same thing every time, with
 * no shared state and no call order to keep.
 */
package app.details.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evsanor.pressreader.android.catalog.R
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsUiState
import kotlinx.collections.immutable.persistentListOf
import issue.DownloadState

/**
 * Every member is a val set once, so each lambda is one shared instance for all callers.
 */
object IssueComposables {
    /**
     * The 32 dp size is fixed here, while the single-column listen icon sets no size and takes the
     * Icon default.
     */
    val listenIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_volume_up_black_24dp),
            contentDescription = "Listen",
            modifier = Modifier.size(32.dp) // Устанавливаем фиксированный размер иконки
        )
    }
 /**
  * Every callback is a no-op, so taps change nothing. The view gets no dates and no current
  * issue. Every flag is true except the supplement's, and the download state is Ready.
  */
 val buyIssueLambda: @Composable () -> Unit = {
        IssueControlsView(
            modifier = Modifier.fillMaxWidth(),
            onDateSelected = {  },
            onSubscribeChecked = {  },
            onSupplementsChecked = {  },
            onProgressClick = {  },
            onOrderClick = {  },
            onInfoClick = {  },
            onPaymentOptionsClick = {  },
            calendarItems = persistentListOf(),
            currentIssue = null,
            orderButtonType = PublicationDetailsUiState.OrderButtonText.BuyIssue,
            isLoaded = true,
            isOrderButtonEnabled = true,
            isAllPaymentOptionsVisible = true,
            isSubscriptionsChecked = true,
            isSupplementVisible = true,
            isSupplementChecked = true,
            isSupplementEnabled = false,
            downloadState = DownloadState.Ready
        )
    }

}
