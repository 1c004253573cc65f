/*
 * Turns each navigation request into a new fragment instance for the OEM build. Most routes pass
 * the caller's Bundle straight to the fragment's factory method or constructor. A few choose among
 * several fragments by reading appConfiguration flags at call time, and the sign-in routes also
 * ask clientConfigRepository, so the same route can yield a different screen after configuration
 * changes. Some routes build their own Bundle with fixed keys that the target fragment must read
 * back, and createLocalStoreFragment can fall through to createHomeFragment, so it shares the home
 * screen's selection rules.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.EmailConsentFragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.GeofencingPermissionFragment
import com.evsanor.pressreader.android.accounts.authorization.fragments.PushNotificationsFragment
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment
import com.evsanor.pressreader.android.accounts.registration.fragment.RequestAccountInfoFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.ChangePasswordFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsFragment
import com.evsanor.pressreader.android.banners.onboardingfinished.OnBoardingFinishedDialog
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.AppConfiguration.HomeLayoutMode
import com.evsanor.pressreader.android.core.configuration.AppConfiguration.HomeLayoutMode.Companion.isMultipleRSS
import com.evsanor.pressreader.android.core.configuration.AppConfiguration.NewsFeedAPIMode
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.fragment.FragmentFactory
import com.evsanor.pressreader.android.oem.authentication.Auth0Fragment
import com.evsanor.pressreader.android.oem.authentication.GigyaFragment
import com.evsanor.pressreader.android.oem.authentication.PianoAuthFragment
import com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInFragment
import com.evsanor.pressreader.android.oem.channels.fragment.ChannelsFragment
import com.evsanor.pressreader.android.oem.collections.view.CollectionsFragment
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment
import com.evsanor.pressreader.android.oem.fragment.OemMyLibrarySeeAllFragment
import com.evsanor.pressreader.android.oem.fragment.OemOrderFragment
import com.evsanor.pressreader.android.oem.fragment.OemTrialAccessFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.oem.home.fragment.OemMultipleRssHomeFragment
import com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.OemPaymentOptionsFragment
import com.evsanor.pressreader.android.onboarding.OnboardingIntroFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationDetailsFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsListFragment
import com.evsanor.pressreader.android.publications.fragment.SearchFragment
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchFragment
import com.evsanor.pressreader.android.radio.v2.ui.RadioFragment
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment
import com.evsanor.pressreader.android.ui.about.AboutFragment

/**
 * Maps each FragmentFactory route to its screen in the OEM build, using appConfiguration and
 * clientConfigRepository to choose among variants. Routes with no OEM screen throw
 * NotImplementedError, so they must not be reached in this build.
 */
class OemFragmentFactory(
    private val appConfiguration: AppConfiguration,
    private val clientConfigRepository: ClientConfigRepository
) : FragmentFactory {

    override fun createAboutFragment(): AboutFragment = AboutFragment.newInstance()

    /**
     * The arguments parameter is accepted but not forwarded, so any Bundle the caller supplies is
     * dropped here.
     */
    override fun createChangePasswordFragment(arguments: Bundle?) =
        ChangePasswordFragment.newInstance()

    override fun createEditPersonalInfoFragment(arguments: Bundle?) =
        EditPersonalInfoFragment.newInstance(arguments)

    override fun createGeofencingPermissionFragment() = GeofencingPermissionFragment.newInstance()

    override fun createNewOrderFragment(arguments: Bundle?): OemOrderFragment =
        OemOrderFragment.newInstance(arguments)

    /**
     * bannerScreen is not used; the dialog is always created without arguments.
     */
    override fun createOnboardingFinishedDialogFragment(bannerScreen: String) =
        OnBoardingFinishedDialog.newInstance()

    override fun createRadioFragment(arguments: Bundle?) = RadioFragment.newInstance(arguments)

    override fun createRequestAccountInfoFragment(arguments: Bundle?) =
        RequestAccountInfoFragment.newInstance(arguments)

    /**
     * The Nothing return type tells callers at compile time that this call never returns normally.
     */
    override fun createTranslationSettingsFragment(arguments: Bundle?): Nothing {
        throw NotImplementedError("Auto translation not supported in oem.")
    }

    /**
     * serviceId is handed over as is, including null.
     */
    override fun createAccountsFragment(serviceId: Long?): BaseFragment {
        return AccountsFragment.newInstance(serviceId)
    }

    /**
     * Branches are tried top to bottom and the first match wins, so their order sets priority. For
     * example, with social sign-in enabled but getHasSinglePrimarySignInOption false and a
     * non-empty auth0ClientId, the result is Auth0Fragment; with Piano and Gigya both enabled and
     * no Auth0 id, Piano wins. Because of the short-circuit &&, clientConfigRepository is only
     * queried when the social sign-in feature flag is on.
     */
    override fun createAuthorizationFragment(arguments: Bundle?): BaseDialogFragment {
        return when {
            appConfiguration.features.isSocialSigninEnabled
                    && clientConfigRepository.getHasSinglePrimarySignInOption()
            -> SocialSignInFragment.newInstance(arguments)

            // Any non-empty client id selects Auth0, whatever the Piano and Gigya flags say.
            appConfiguration.oemParams.auth0ClientId.isNotEmpty()
            -> Auth0Fragment.newInstance(arguments)

            appConfiguration.features.isPianoSigninEnabled
            -> PianoAuthFragment.newInstance(arguments)

            appConfiguration.features.isGigyaEnabled
            -> GigyaFragment.newInstance(arguments)

            else -> AuthorizationFragment.newInstance(arguments)
        }
    }

    /**
     * Book screens are not built here; each call throws NotImplementedError instead of
     * returning a fragment.
     */
    override fun createBookDetailsFragment(arguments: Bundle?): BaseFragment {
        throw NotImplementedError("Books not supported in oem.")
    }

    override fun createBookReaderFragment(arguments: Bundle?): BaseFragment {
        throw NotImplementedError("Books not supported in oem.")
    }

    /**
     * Like the other book routes, this one has no OEM screen and always throws.
     */
    override fun createBooksFragment(arguments: Bundle?): Fragment {
        throw NotImplementedError("BooksFragment not supported in oem.")
    }

    /**
     * Channels and collections are returned as dialog fragments and receive the caller's Bundle
     * unchanged.
     */
    override fun createChannelsFragment(arguments: Bundle?): DialogFragment =
        ChannelsFragment.newInstance(arguments)

    override fun createCollectionsFragment(bundle: Bundle?): DialogFragment =
        CollectionsFragment.newInstance(bundle)

    override fun createEmailConsentFragment(): BaseDialogFragment = EmailConsentFragment.newInstance()

    /**
     * Selection order: with no news feed API and single-title mode, the publication details screen
     * is home. With no news feed API, no single-title mode and usePublicationsForHome, the
     * publications hub is home. Otherwise homeLayoutMode decides between the multiple-RSS home and
     * the standard home. For example, newsFeedApi None, singleTitleMode false,
     * usePublicationsForHome false and a multiple-RSS layout gives OemMultipleRssHomeFragment.
     */
    override fun createHomeFragment(arguments: Bundle?): BaseFragment {
        return if (appConfiguration.oemParams.newsFeedApi == NewsFeedAPIMode.None &&
            appConfiguration.oemParams.singleTitleMode
        ) {
            PublicationDetailsFragment.newInstance(arguments)
        } else if (appConfiguration.oemParams.newsFeedApi == NewsFeedAPIMode.None &&
            !appConfiguration.oemParams.singleTitleMode &&
            appConfiguration.oemParams.usePublicationsForHome
        ) {
            // The caller's arguments are not forwarded here; the hub receives only IS_HOME set to
            // true.
            PublicationsHubFragment.newInstance(bundleOf("IS_HOME" to true))
        } else if (appConfiguration.oemParams.homeLayoutMode.isMultipleRSS()) {
            OemMultipleRssHomeFragment.newInstance(arguments)
        } else {
            OemHomeFragment.newInstance(arguments)
        }
    }

    /**
     * No hotspot map exists in this build; reaching this route throws.
     */
    override fun createHotspotMapFragment(bundle: Bundle?): BaseFragment {
        throw NotImplementedError("Hotspot map not supported")
    }

    override fun createListCatalogFragment(arguments: Bundle?): BaseFragment {
        throw NotImplementedError("Books not supported in oem.")
    }

    /**
     * When the local store is hidden, the home screen is returned instead, so this route follows
     * every rule of createHomeFragment. In single-title mode the details screen gets a fresh
     * Bundle with IS_HOME false and the caller's arguments are dropped; otherwise the publications
     * list receives them unchanged.
     */
    override fun createLocalStoreFragment(arguments: Bundle?): BaseFragment {
        return if (!appConfiguration.showLocalStore()) {
            createHomeFragment(arguments)
        } else if (appConfiguration.oemParams.singleTitleMode) {
            PublicationDetailsFragment.newInstance(bundleOf("IS_HOME" to false))
        } else {
            PublicationsFragment.newInstance(arguments)
        }
    }

    /**
     * Library screens use the OEM-specific fragments and forward arguments unchanged.
     */
    override fun createMyLibraryFragment(arguments: Bundle?): BaseFragment {
        return OemMyLibraryFragment.newInstance(arguments)
    }

    override fun createMyLibrarySeeAllFragment(arguments: Bundle?): BaseFragment {
        return OemMyLibrarySeeAllFragment.newInstance(arguments)
    }

    override fun createNewCatalogFragment(arguments: Bundle?): BaseFragment {
        throw NotImplementedError("NewCatalogFragment not supported in oem.")
    }

    override fun createOnboardingFragment(arguments: Bundle?): BaseFragment {
        return OemOnboardingFragment.newInstance(arguments)
    }

    /**
     * Built through the constructor rather than a newInstance helper, with the arguments passed
     * straight in.
     */
    override fun createOnboardingIntroFragment(arguments: Bundle?): BaseFragment {
        return OnboardingIntroFragment(arguments)
    }

    /**
     * bundlesSupported alone decides which payment options dialog is shown; both receive the same
     * arguments.
     */
    override fun createPaymentOptionsFragment(arguments: Bundle?): DialogFragment {
        return if (appConfiguration.oemParams.bundlesSupported) {
            BundlePaymentOptionsFragment.newInstance(arguments)
        } else {
            OemPaymentOptionsFragment.newInstance(arguments)
        }
    }

    /**
     * Premium landing has no OEM screen; calling this throws.
     */
    override fun createPremiumLandingFragment(arguments: Bundle?): DialogFragment {
        throw NotImplementedError("Hotspot map not supported")
    }

    /**
     * Only this details route is supported; the newer variant below throws.
     */
    override fun createPublicationDetailsFragment(arguments: Bundle?): BaseFragment {
        return PublicationDetailsFragment.newInstance(arguments)
    }

    override fun createPublicationDetailsFragmentNew(arguments: Bundle?): Fragment {
        throw NotImplementedError("PublicationDetailsFragment not supported in oem.")
    }

    override fun createPublicationsCategoryFragment(arguments: Bundle?): Fragment {
        throw NotImplementedError("PublicationsCategoryFragment not supported in oem.")
    }

    /**
     * bundleOf accepts the filter only if it is Parcelable or Serializable at runtime, and throws
     * IllegalArgumentException otherwise; the fragment reads it back under the key "filter".
     */
    override fun createPublicationsIssuesFragment(filter: NewspaperFilter): BaseFragment {
        return PublicationsIssuesFragment.newInstance(bundleOf("filter" to filter))
    }

    override fun createPublicationsListFragment(
        filter: NewspaperFilter,
        haveIssues: Boolean,
        showOnlyTitles: Boolean,
        showPopupOnMissingContent: Boolean
    ): BaseFragment {
        // Keys differ from parameter names, for example showOnlyTitles is stored as "onlyTitles",
        // so the list fragment must read these exact strings.
        return PublicationsListFragment.newInstance(
            bundleOf(
                "filter" to filter,
                "haveIssues" to haveIssues,
                "onlyTitles" to showOnlyTitles,
                "showPopupOnMissingContent" to showPopupOnMissingContent
            )
        )
    }

    override fun createPublicationsSearchFragment(
        filter: NewspaperFilter,
        showOnlyTitles: Boolean
    ): BaseFragment {
        // The Bundle is filled by hand with the same "filter" and "onlyTitles" keys used by the
        // list route; putParcelable requires NewspaperFilter to be Parcelable, which the compiler
        // enforces.
        val b = Bundle()
        b.putParcelable("filter", filter)
        b.putBoolean("onlyTitles", showOnlyTitles)
        return PublicationsSearchFragment(b)
    }

    override fun createPushNotificationsFragment(): BaseDialogFragment =
        PushNotificationsFragment.newInstance()

    /**
     * Uses the same provider order as createAuthorizationFragment, and only the fallback differs,
     * so changes to one priority list need to be mirrored in the other to keep sign-in and
     * registration on the same provider.
     */
    override fun createRegistrationFragment(arguments: Bundle?): DialogFragment {
        return when {
            appConfiguration.features.isSocialSigninEnabled
                    && clientConfigRepository.getHasSinglePrimarySignInOption()
            -> SocialSignInFragment.newInstance(arguments)

            appConfiguration.oemParams.auth0ClientId.isNotEmpty()
            -> Auth0Fragment.newInstance(arguments)

            appConfiguration.features.isPianoSigninEnabled
            -> PianoAuthFragment.newInstance(arguments)

            appConfiguration.features.isGigyaEnabled
            -> GigyaFragment.newInstance(arguments)

            else ->
                RegistrationFragment.newInstance(arguments)
        }
    }

    override fun createSearchFragment(arguments: Bundle?): BaseFragment = SearchFragment.newInstance(arguments)

    override fun createSettingsFragment(arguments: Bundle?): BaseFragment = SettingsFragment.newInstance(arguments)

    /**
     * Constructed directly with the caller's arguments, like the onboarding intro screen.
     */
    override fun createTrialAccessFragment(arguments: Bundle?): BaseFragment {
        return OemTrialAccessFragment(arguments)
    }
}
