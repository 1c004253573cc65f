/*
 * Declares one factory method per screen or dialog, so that callers get fragments without naming
 * the concrete classes. Most methods take an optional Bundle of arguments and hand it on to the
 * implementation. A few take typed values instead, such as a NewspaperFilter, flags, an Article or
 * a service id. Return types vary between BaseFragment, Fragment, BaseDialogFragment and
 * DialogFragment, so a caller knows from the signature whether it gets a dialog. Only two methods
 * have default bodies, and every other method must be implemented.
 */
package com.evsanor.pressreader.android.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.paymentflow.PremiumConfirmationFragment
import com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogFragment

interface FragmentFactory {

    fun createHotspotMapFragment(args: Bundle?): BaseFragment

    fun createNewOrderFragment(args: Bundle?): BaseFragment

    /**
     * Unlike the Bundle-taking methods, the publication screens receive their filter and boolean
     * options as direct parameters, so no argument keys are involved.
     */
    fun createPublicationsSearchFragment(
        filter: NewspaperFilter,
        showOnlyTitles: Boolean
    ): BaseFragment

    fun createPublicationsListFragment(
        filter: NewspaperFilter,
        haveIssues: Boolean,
        showOnlyTitles: Boolean,
        showPopupOnMissingContent: Boolean
    ): BaseFragment

    fun createPublicationsIssuesFragment(filter: NewspaperFilter): BaseFragment

    fun createPublicationsCategoryFragment(args: Bundle?): Fragment

    fun createTrialAccessFragment(args: Bundle?): BaseFragment

    fun createSettingsFragment(args: Bundle?): BaseFragment

    fun createPublicationDetailsFragment(args: Bundle?): BaseFragment

    fun createLocalStoreFragment(args: Bundle?): BaseFragment

    fun createOnboardingFragment(args: Bundle?): BaseFragment

    fun createOnboardingIntroFragment(args: Bundle?): BaseFragment

    fun createTranslationSettingsFragment(args: Bundle?): BaseFragment

    fun createBookDetailsFragment(args: Bundle?): BaseFragment

    fun createListCatalogFragment(args: Bundle?): BaseFragment

    fun createHomeFragment(args: Bundle?): BaseFragment

    /**
     * Takes no arguments, like the three dialog factories for push notifications, geofencing
     * permission and email consent below.
     */
    fun createAboutFragment(): BaseFragment

    fun createBooksFragment(args: Bundle?): Fragment

    fun createNewCatalogFragment(args: Bundle?): BaseFragment

    fun createMyLibraryFragment(args: Bundle?): BaseFragment

    fun createMyLibrarySeeAllFragment(args: Bundle?): BaseFragment

    fun createBookReaderFragment(args: Bundle?): BaseFragment

    fun createPublicationDetailsFragmentNew(args: Bundle?): Fragment

    fun createRequestAccountInfoFragment(args: Bundle?): DialogFragment

    fun createChangePasswordFragment(args: Bundle?): BaseDialogFragment

    fun createEditPersonalInfoFragment(args: Bundle?): BaseDialogFragment

    fun createSearchFragment(args: Bundle?): BaseFragment

    fun createPushNotificationsFragment(): BaseDialogFragment

    fun createGeofencingPermissionFragment(): BaseDialogFragment

    fun createEmailConsentFragment(): BaseDialogFragment

    fun createAuthorizationFragment(args: Bundle?): BaseDialogFragment

    fun createPremiumLandingFragment(args: Bundle?): DialogFragment

    /**
     * The default body passes args straight to PremiumConfirmationFragment.getInstance, so
     * implementations need not override it; what a null args does is up to getInstance.
     */
    fun createPremiumConfirmationFragment(args: Bundle?): DialogFragment =
        PremiumConfirmationFragment.getInstance(args)

    fun createPaymentOptionsFragment(args: Bundle?): DialogFragment

    fun createRegistrationFragment(args: Bundle?): DialogFragment

    fun createCollectionsFragment(args: Bundle?): DialogFragment

    fun createChannelsFragment(args: Bundle?): DialogFragment

    fun createOnboardingFinishedDialogFragment(bannerScreen: String): DialogFragment

    /**
     * The default body builds the dialog from postId and newspaperMode through newInstance, then
     * assigns article on that instance inside apply. This means article is set after construction
     * rather than passed to newInstance. It returns the concrete CommentsThreadDialogFragment
     * type, not DialogFragment.
     */
    fun createCommentsFragment(
        article: Article,
        postId: String?,
        newspaperMode: Boolean
    ): CommentsThreadDialogFragment =
        CommentsThreadDialogFragment.newInstance(postId, newspaperMode).apply { this.article = article }

    fun createRadioFragment(args: Bundle?): BaseFragment

    /**
     * Takes a nullable Long instead of a Bundle, and how a null serviceId is handled is left to
     * the implementation.
     */
    fun createAccountsFragment(serviceId: Long?): BaseFragment
}
