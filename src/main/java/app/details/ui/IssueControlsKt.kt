/*
 * Renders the ordering controls for one publication issue as a stateless composable: every value
 * it shows arrives as a parameter and every user action leaves through a callback, so the caller
 * owns all state and must pass new values back for the controls to change. Content is stacked top
 * to bottom: an issue date picker, an auto-download switch, an optional supplements switch, then
 * either the action row or a progress spinner, depending on isLoaded. The order button's label is
 * chosen from orderButtonType before layout begins, and several sections fade in and out through
 * AnimatedVisibility.
 */
package app.details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.ui.publicationDownloadView
import app.issues.model.CurrentIssue
import com.evsanor.pressreader.android.catalog.R
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsUiState.OrderButtonText
import kotlinx.collections.immutable.ImmutableList
import issue.DownloadState
import java.util.Date
import ui.switchUncheckedTrackColor
import ui.component.button.PrimaryButtonFilled
import ui.component.button.SecondaryButtonFilled

/**
 * Only modifier, onInfoClick and isInfoVisible have defaults, so by default the info icon is
 * hidden and clicking it would do nothing.
 */
@Composable
fun IssueControlsView(
    modifier: Modifier = Modifier,
    onDateSelected: (Date) -> Unit,
    onSubscribeChecked: (Boolean) -> Unit,
    onSupplementsChecked: (Boolean) -> Unit,
    onProgressClick: () -> Unit,
    onOrderClick: () -> Unit,
    onInfoClick: () -> Unit = {},
    onPaymentOptionsClick: () -> Unit,
    calendarItems: ImmutableList<CurrentIssue>,
    currentIssue: CurrentIssue?,
    orderButtonType: OrderButtonText,
    isLoaded: Boolean,
    isOrderButtonEnabled: Boolean,
    isAllPaymentOptionsVisible: Boolean,
    isSubscriptionsChecked: Boolean,
    isSupplementVisible: Boolean,
    isSupplementChecked: Boolean,
    isSupplementEnabled: Boolean,
    downloadState: DownloadState,
    isInfoVisible: Boolean = false
) {

    // The when has no else branch yet is used as a value, so it must cover every OrderButtonText
    // case, and a new case will not compile until it gets a label here; for example, BuyIssue
    // resolves to order_buy_this_issue.
    val buttonTextRes = when (orderButtonType) {
        OrderButtonText.Read -> R.string.menu_issue_read
        OrderButtonText.BuyIssue -> R.string.order_buy_this_issue
        OrderButtonText.Subscribe -> R.string.subscribe_to_read
        OrderButtonText.PremiumRead -> R.string.menu_issue_open_with_premium
        OrderButtonText.InstallVersion -> R.string.install_fullversion
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // The picker is shown only when the calendar list is non-empty and currentIssue is
        // non-null. AnimatedVisibility keeps its content composed while fading out, so
        // ValmeDexView may still be called with an empty list or a null issue during the exit
        // animation.
        AnimatedVisibility(
            visible = calendarItems.isNotEmpty() && currentIssue != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ValmeDexView(
                issues = calendarItems,
                onDateSelected = onDateSelected,
                currentIssue = currentIssue
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.auto_download_new_issues),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f)
            )
            // The checked state comes only from isSubscriptionsChecked, so a tap calls
            // onSubscribeChecked and the switch moves only after the caller supplies the new
            // value.
            Switch(
                checked = isSubscriptionsChecked,
                onCheckedChange = onSubscribeChecked,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    checkedTrackColor = MaterialTheme.colorScheme.primary,
                    uncheckedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    uncheckedTrackColor = switchUncheckedTrackColor(),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }
        // This row appears only when isSupplementVisible is true, and it can be visible but greyed
        // out when isSupplementEnabled is false.
        AnimatedVisibility(
            visible = isSupplementVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_include_all_supplements),
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.weight(1f)
                )
                // These colors repeat those of the auto-download switch so both switches look
                // alike, and any change should be made in both places.
                Switch(
                    checked = isSupplementChecked,
                    onCheckedChange = onSupplementsChecked,
                    enabled = isSupplementEnabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                        uncheckedThumbColor = MaterialTheme.colorScheme.onPrimary,
                        uncheckedTrackColor = switchUncheckedTrackColor(),
                        uncheckedBorderColor = Color.Transparent
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Until isLoaded is true, a spinner takes the place of the whole action row, so the order,
        // payment-options, download and info controls cannot be reached.
        if (isLoaded) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1f) gives the button column whatever width is left after the 16 dp
                // spacer, the 40 dp download view and the optional info icon, so the buttons
                // shrink instead of pushing those items off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PrimaryButtonFilled(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(buttonTextRes),
                        enabled = isOrderButtonEnabled,
                        onClick = { onOrderClick() }
                    )
                    // The secondary button sits 4 dp below the order button and fades in without
                    // changing the order button's width.
                    AnimatedVisibility(
                        visible = isAllPaymentOptionsVisible,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        SecondaryButtonFilled(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                            text = stringResource(R.string.order_open_purchase_options),
                            onClick = onPaymentOptionsClick
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
                // The arguments are passed by position as modifier, state and click handler, so
                // their order must match publicationDownloadView's parameter list; a tap is
                // forwarded to onProgressClick.
                publicationDownloadView(
                    Modifier.size(40.dp),
                    downloadState,
                    { onProgressClick() }
                )
                // The 8 dp spacer and the icon are added together, so hiding the icon leaves no
                // trailing gap after the download view.
                if (isInfoVisible) {
                    Spacer(modifier = Modifier.width(8.dp))
                    IconButton(
                        onClick = { onInfoClick() }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_order_listen),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSecondary
                        )
                    }
                }
            }
        } else {
            CircularProgressIndicator()
        }
    }
}
