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
import immutablelist.emptyImmutableList
import issue.DownloadState

/**
 * Content is held in vals, so each access returns the same lambda instance rather than building a
 * new one.
 */
object IssueComposables {
    val listenIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_volume_up_black_24dp),
            contentDescription = "Listen",
            modifier = Modifier.size(32.dp) // Устанавливаем фиксированный размер иконки
        )
    }
 /**
  * Every callback is a no-op, so taps change nothing. The view gets no formats and no selected
  * format. Every flag is true except showPayPerIssue, and the download state is Ready.
  */
 val buyIssueLambda: @Composable () -> Unit = {
        IssueControlsView(
            modifier = Modifier.fillMaxWidth(),
            onOrderIssueUpdateProgress = {  },
            onOrderIssueShowProgress = {  },
            onCancelOrder = {  },
            onOrderIssue = {  },
            onOrderIssueNoAuth = {  },
            onAddToCart = {  },
            onDownloadIssue = {  },
            availableFormats = emptyImmutableList(),
            selectedFormat = null,
            orderButtonText = PublicationDetailsUiState.OrderButtonText.BuyIssue,
            isIssueExpired = true,
            isAccessAllowed = true,
            isDateExpired = true,
            isAddToCartAvailable = true,
            isRefunded = true,
            isPreview = true,
            showPayPerIssue = false,
            downloadState = DownloadState.Ready
        )
    }

}
