/*
 * Declares the messages between the order screen and its view model in a one-way loop. The
 * fragment redraws from each State the view model emits, turns taps and lifecycle events into
 * Action objects passed to setAction, and reacts to each Effect as it arrives. Every property of
 * State has a default, so State() is a complete starting value, and later values come from copy,
 * which keeps every field not named. Action and Effect are sealed, so a when over either can cover
 * every case without an else.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.core.Period
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.cobranding.domain.model.CoBrandingConfigurationEntity
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.mylibrary.MyLibraryGroup
import com.evsanor.pressreader.android.order.OrderModel
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress.StateEnum
import java.util.Date

/** The issue order screen: what it shows ([State]), what the user does ([Action]), one-time events ([Effect]). */
interface NewOrderContract {

    /** The order button's kinds. */
    enum class OrderButtonType { Read, Subscribe, PremiumRead, BuyIssue, InstallVersion }

    /** The services that carry the title, and the one selected; the picker shows when set. */
    data class SourceState(val services: List<Service>, val selected: Service?)

    /**
     * NewOrderFragment draws from five of these fields. The header shows title, falling back to
     * publication's title and then to empty text. selectedDate appears in the device's medium date
     * format, or as empty text when null. The enum name of orderButton is the button's label, and
     * isContentVisible enables the order button. coBrandingConfiguration is a nullable Result, so
     * null, a success and a failure are three distinct cases.
     */
    data class State(
        val publication: Newspaper? = null,
        val title: String = "",
        val mastheadIcon: String = "",
        val isOffline: Boolean = false,
        val showFullDate: Boolean = false,
        val subItems: List<OrderModel.SubItems>? = null,
        val hubItems: List<Newspaper> = emptyList(),
        val myLibraryItem: MyLibraryGroup? = null,
        val selectedDate: Date? = null,
        val issueDates: List<IssueDateInfo>? = null,
        val datePeriod: Period? = null,
        val isOpenSelectedDate: Boolean = false,
        val orderButton: OrderButtonType = OrderButtonType.Read,
        val buttonBackgroundRes: String = "",
        val isContentVisible: Boolean = false,
        val showPremiumBanner: Boolean = false,
        val showDownloadProgress: Boolean = false,
        val showError: Boolean = false,
        val hasBalance: Boolean = false,
        val hasAllCredits: Int = 0,
        val progressState: StateEnum? = null,
        val isSubscription: Boolean = false,
        val isIncludeSupplements: Boolean = false,
        val isSupplementsEnabled: Boolean = false,
        val isSupplementCheckboxVisible: Boolean = false,
        val isIssuesRemainingVisible: Boolean = false,
        val issuesRemaining: UserSubscriptionStatus? = null,
        val isFavorite: Boolean = false,
        val isFavoritesVisible: Boolean = false,
        val isRadioVisible: Boolean = false,
        val sourceState: SourceState? = null,
        val notificationTitlesItem: NotificationTitlesItem? = null,
        val coBrandingConfiguration: Result<CoBrandingConfigurationEntity>? = null,
        val coBrandingConfigurationItem: CoBrandingConfigurationItem? = null
    ) : ViewState

    /**
     * The fragment sends OpenPaymentAction from the order button and the previous and next date
     * actions from its arrow buttons. It sends OnResumeAction from onResume and TryToPurchase from
     * the purchase dialog.
     */
    sealed class Action : ViewAction {
        object OnFavorite : Action()
        data class OnFinish(val code: Int) : Action()
        object OnNextDateSelected : Action()
        object OnPreviousDateSelected : Action()
        data class OnDateSelected(val issueInfo: IssueDateInfo, val openOnSelectedDate: Boolean) : Action()
        data class OnSetIncludeSupplements(val isChecked: Boolean) : Action()
        data class OnSetSubscription(val isChecked: Boolean) : Action()
        data class ButtonsStateUpdate(val isOrdering: Boolean?) : Action()
        data class OnMastheadLoad(val height: Int, val isOffline: Boolean, val isForceDark: Boolean) : Action()
        data class OnSetNewspaper(val newspaper: Newspaper) : Action()
        data class SelectSource(val service: Service) : Action()
        object FetchDates : Action()
        object LibraryControllerChange : Action()
        /**
         * Arrives on each onResume, so it also comes after the user returns from another screen or
         * app.
         */
        object OnResumeAction : Action()
        data class UpdatePreviewSize(val newspaper: Newspaper) : Action()
        object ReloadAction : Action()
        /**
         * The fragment passes its TAG constant, "NewOrderFragment", as tag.
         */
        data class OpenPaymentAction(val tag: String) : Action()
        /**
         * Sent when the user confirms the dialog the fragment shows for AskForPurchase; cancelling
         * that dialog sends nothing.
         */
        object TryToPurchase : Action()
    }

    /**
     * The fragment's handleEffect acts on ShowProgressDialog, HideProgressDialog, Finish,
     * ShowErrorDialog, AskForPurchase and OpenPayment. Any other case reaches its empty else
     * branch.
     */
    sealed class Effect : ViewEffect {
        object ShowProgressDialog : Effect()
        object HideProgressDialog : Effect()
        data class Finish(val code: Int) : Effect()
        /**
         * The fragment shows price as the dialog's message, and the dialog's OK button answers
         * with Action.TryToPurchase.
         */
        data class AskForPurchase(val date: Date, val price: String) : Effect()
        /**
         * titleRes is a string resource id, the form AlertDialog.Builder.setTitle(int) takes;
         * message is shown as it is.
         */
        data class ShowErrorDialog(val titleRes: Int, val message: String) : Effect()
        data class OpenPayment(val isExcludedFromUnlimited: Boolean) : Effect()
        data class TrackNewspaperOrder(val newspaper: Newspaper?) : Effect()
        data class OnStartDownload(val mode: Int, val withProgress: Boolean, val startOrDownload: Boolean) : Effect()
        object OnDateLoadErrorDialog : Effect()
        data class OnLoadThumbnail(val publication: Newspaper, val selectedDate: IssueDateInfo?) : Effect()
        object ResetThumbnailVertical : Effect()
        object InvalidateThumbnail : Effect()
    }
}
