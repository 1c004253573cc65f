/*
 * Defines the data shapes for an account details settings screen: one State snapshot, the Action
 * inputs and the Effect outputs, all nested in one holder class. State implements ViewState,
 * Action extends ViewAction and Effect extends ViewEffect, which ties them to the shared base
 * types. Every State field defaults to false, null or an empty collection, so State() describes a
 * screen with nothing shown or loaded yet. Because all fields are val, a changed state can only be
 * made by copy, and because Action and Effect are sealed, a when over either can be exhaustive.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details

import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.purchase.UserBundleProduct
import com.evsanor.pressreader.android.socialSignIn.LinkedSocialProfile
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider
import com.evsanor.pressreader.android.view.model.UserInfo

/**
 * Has no members of its own and serves only to group the nested types, which are referred to as
 * AccountDetailsContract.State, AccountDetailsContract.Action and so on.
 */
class AccountDetailsContract {
    data class State(

        val needShowAvatar: Boolean = false,
        val service: Service? = null,
        val needShowToolbar: Boolean = false,
        val isUserSignedIn: Boolean = false,
        val isDeleteAccountAvailable: Boolean = false,
        val isChangePasswordEnabled: Boolean = false,
        val isSingleTitleMode: Boolean = false,
        val isServiceReachable: Boolean = false,
        val isServiceOptOut: Boolean = false,
        val needShowSubscription: Boolean = false,

        val isEmailBlockVisible: Boolean = false,
        val isNewsDigestVisible: Boolean = false,
        val isOffersAndPromotionsVisible: Boolean = false,
        val subscriptionStatus: UserSubscriptionStatus? = null,
        val isCreditValid : Boolean = false,
        val passwordRecoveryUrl: String? = null,
        val userAvatarUrl: String? = null,
        val userInfo: UserInfo? = null,
        val userBundleProducts: List<UserBundleProduct> = emptyList(),

        val socialSignInProviders: List<SocialSingInProvider> = emptyList(),
        val linkedSocialProfiles: Map<String, LinkedSocialProfile> = emptyMap()
    ) : ViewState

    /**
     * Actions that need no data are objects; the data classes carry the one value each action
     * needs, such as an id or a toggle's new setting.
     */
    sealed interface Action : ViewAction {

        object TakePhotoAction : Action
        object ShowAvatarPickerAction : Action
        object UpdateAvatarAction : Action
        object OpenDeviceManagementAction : Action
        object OpenAutoDeliveryAction : Action
        object RequestAccountInfoAction : Action
        object DeleteAccountAction : Action
        object DeauthorizeAction : Action
        object DeauthorizeCallbackAction : Action
        object ToggleOfflineModeAction : Action
        data class TogglePromotionAction(val isEnabled: Boolean) : Action
        data class ToggleNewsDigestAction(val isEnabled: Boolean) : Action
        data class ManageSubscriptionAction(val profileId : String) : Action
        data class UnlinkAccountAction(val profileId: String) : Action
        data class CancelUserBundleAction(val bundleId: Int) : Action
        /**
         * linkedSocialProfile is nullable, so this one action covers both a provider that already
         * has a linked profile and one that has none.
         */
        data class SocialProfileClickedAction(
            val provider: SocialSingInProvider,
            val linkedSocialProfile: LinkedSocialProfile?
        ) : Action
    }

    /**
     * Object effects are singletons, so repeated emissions of one compare equal, while data class
     * effects compare by their fields.
     */
    sealed interface Effect : ViewEffect {

        object RequireReloadEffect : Effect
        object ShowAvatarPickerEffect : Effect
        object TakePhotoEffect : Effect
        object OpenDeviceManagementEffect : Effect
        data class OpenAutoDeliveryEffect(val serviceId: Long) : Effect
        object DeleteAccountEffect : Effect
        object DeauthorizeCallbackEffect : Effect
        /**
         * A single effect type marks both the start and the end of loading through isLoading.
         */
        data class LoadingEffect(val isLoading: Boolean) : Effect
        /**
         * error is nullable, so an ErrorEffect may arrive with no message.
         */
        data class ErrorEffect(val error: String?) : Effect

        /**
         * service is non-null here, although State.service is nullable.
         */
        data class OnSocialSignIn(val provider: SocialSingInProvider, val service : Service) : Effect
        /**
         * title may be null, but url must always be given.
         */
        data class ShowLinkSocialPopUp(
            val provider: SocialSingInProvider,
            val title: String?,
            val url: String
        ) : Effect
        data class ShowUnlinkSocialPopUp(val provider: SocialSingInProvider) : Effect
        data class OpenAuthEffect(val uri : String) : Effect
    }
}
