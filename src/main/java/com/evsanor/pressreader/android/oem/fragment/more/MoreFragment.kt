/*
 * Builds the "More" screen: a footer of menu buttons plus a child RouterFragment that shows the
 * screen a button opens. On a master-detail layout both are visible at once, so the child always
 * gets a root screen and the chosen button is highlighted. onCreateView injects dependencies and
 * builds the avatar presenter. onViewCreated binds the buttons, starts observers and fills either
 * the fixed footer or one built from NavBarConfiguration. Sign-out, deauthorization and account
 * deletion do blocking work on the io scheduler and update views on the main thread, and every
 * subscription shares one CompositeDisposable that is cleared in onDestroyView.
 */
package com.evsanor.pressreader.android.oem.fragment.more

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.evsanor.pressreader.android.accounts.payment.fragment.CustomerServiceFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment
import com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.autodelivery.ui.AutoDeliveryFragment
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.getColorCompat
import com.evsanor.pressreader.android.fragment.BaseBindingFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment
import com.evsanor.pressreader.android.oem.navigation.DefaultMenuItem
import com.evsanor.pressreader.android.oem.navigation.OemNavBarConfigMenuItemMapper
import com.evsanor.pressreader.android.publications.model.NavBarConfiguration
import com.evsanor.pressreader.android.settings.SendFeedBack
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment
import com.evsanor.pressreader.android.ui.about.AboutFragment
import com.evsanor.pressreader.android.utils.extensions.SimpleFragmentListener
import com.evsanor.pressreader.android.utils.extensions.removeStringHubPrefix
import com.evsanor.pressreader.android.view.AvatarView
import com.evsanor.pressreader.android.view.presenter.AvatarUploadPresenter
import com.evsanor.pressreader.android.view.presenter.view.AvatarUploadView
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Child account screens call back into it through the two accounts callback interfaces.
 * AvatarUploadView lets the presenter ask it for the avatar image and the current service.
 */
class MoreFragment :
        BaseFragment(),
        AvatarUploadView,
        AccountDetailsFragment.AccountsDetailsCallback,
        AccountsMenuFragment.AccountsMenuCallback {

    /**
     * Filled by injection in onCreateView. Being lateinit, reading it before that throws, which is
     * why injection runs before the presenter is built.
     */
    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    /**
     * Set in bindView from the inflated layout. It decides whether the detail pane gets a root,
     * whether buttons are highlighted, whether dividers show and whether child toolbars are
     * hidden.
     */
    private var isMasterDetail = false

    /**
     * Read lazily by the viewModels delegate, so nothing may touch viewModel before injection in
     * onCreateView.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * Looked up in bindView. Almost every handler uses it, and being lateinit, any use before
     * bindView throws.
     */
    private lateinit var childRouterFragment: RouterFragment

    /**
     * Holds all Rx work tied to the view. clear() in onDestroyView disposes its contents but keeps
     * it usable, so the next view can add to it again.
     */
    private var subscriptions = CompositeDisposable()

    /**
     * Created in onCreateView once the repository and view model are available.
     */
    private lateinit var avatarUploadPresenter: AvatarUploadPresenter

    /**
     * Created on first access and scoped to this fragment, using the injected factory.
     */
    private val viewModel by viewModels<MoreFragmentViewModel> { viewModelProvider }

    /**
     * Read once at construction, unlike isSettingsButtonEnabled, which fetches the configuration
     * on every call.
     */
    private var appConfiguration: AppConfiguration = ServiceLocator.getInstance().getAppConfiguration()

    /**
     * Maps nav-bar config menu types to DefaultMenuItem entries and config icon names to icons for
     * createConfigurableMenuButton.
     */
    private val navBarConfigMenuItemMapper = OemNavBarConfigMenuItemMapper(pageController)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedViewState: Bundle?): View? {
        // Injection must come first: the presenter below reads userProfileRepository and, through
        // viewModel, viewModelProvider, and both are lateinit.
        DependencyLocator.component?.let {
            it.inject(this)
        }
        avatarUploadPresenter = AvatarUploadPresenter(
            this,
            userProfileRepository,
            viewModel.getService(),
            activity
        )

        // Not attached to the container; the fragment manager adds the returned view. Whether the
        // inflated layout has master_detail decides the layout mode.
        return inflater.inflate(R.layout.oem_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindView sets isMasterDetail and childRouterFragment, and everything below reads them,
        // so it must run first.
        bindView(view)
        startObservers(view)

        val normalFooter = view.findViewById<LinearLayout>(R.id.selectable_buttons)
        val configurableFooter = view.findViewById<LinearLayout>(R.id.selectable_buttons_configurable)

        // With a nav-bar config, the fixed footer is hidden and emptied, and the configurable
        // footer is filled from the folded items.
        if (NavBarConfiguration.isConfigExists()) {
            normalFooter.visibility = View.GONE
            normalFooter.removeAllViews()

            configurableFooter.visibility = View.VISIBLE

            val foldedItems = NavBarConfiguration.getFoldedItems()
            // A null list leaves the footer empty. Items with no type, or with a type the mapper
            // does not know, are skipped. The last-item test uses the full list size, so if the
            // final item is skipped, every built button keeps its divider. For example, with three
            // items and the third unmapped, the first two are built with isLastMenuItem false.
            foldedItems?.forEachIndexed { index, menuItem ->
                val defaultMenuItem = navBarConfigMenuItemMapper.getDefaultItem(menuItem.type ?: return@forEachIndexed)
                    ?: return@forEachIndexed

                // Only the last button is built without a divider below it.
                if (index == foldedItems.size - 1) {
                    configurableFooter.addView(createConfigurableMenuButton(view, defaultMenuItem, menuItem, true))
                } else {
                    configurableFooter.addView(createConfigurableMenuButton(view, defaultMenuItem, menuItem, false))
                }
            }

            updateButtonSelection(view)
        } else {
            // Without a config, the fixed footer stays and the configurable one is emptied.
            normalFooter.visibility = View.VISIBLE
            configurableFooter.visibility = View.GONE
            configurableFooter.removeAllViews()

            // The fixed footer's dividers show only in master-detail.
            updateDividerVisibility(view)
        }

        // Sets the initial state. Later changes come through onServiceChanged from the observers.
        updateSignInUI(view)
        updateButtonAccount(view)
        updateButtonSelection(view)
    }

    private fun bindView(view: View) {
        // A clickable root consumes touches, so they do not reach views beneath this fragment.
        view.isClickable = true

        // The presence of this view is the only test for the master-detail layout.
        isMasterDetail = view.findViewById<View>(R.id.master_detail) != null
        // The container hosts the child router. Every menu action pushes into it or pops it.
        childRouterFragment = view.findViewById<FragmentContainerView>(R.id.child_fragment_container).getFragment()

        // Re-highlights the footer whenever a fragment attaches to the child router, so the
        // highlight follows navigation started from any screen, not just footer clicks.
        SimpleFragmentListener().apply {
            onAttached { _, _, _ ->
                updateButtonSelection(view)
            }
            childRouterFragment.addChangeListener(this)
        }

        // The detail pane of the master-detail layout always needs a root screen
        if (isMasterDetail) {
            // Only an empty router gets a root here; a restored backstack is kept as it is.
            if (!childRouterFragment.isNotEmpty()) {
                val current = topChildController
                val controller =
                        if (current != null && current.javaClass == rootChildController) current
                        else rootChildController.newInstance().apply {
                            // A new SettingsFragment used as the pane root is shown without its
                            // own toolbar.
                            if (this is SettingsFragment) hideToolbar = isMasterDetail
                        }
                if (childRouterFragment.backstackSize > 1 && current != null && current.javaClass != rootChildController) {
                    val replaceBackstack = mutableListOf<Fragment>().apply {
                        addAll(childRouterFragment.backstack.map { it as BaseFragment })
                        this[0] = controller
                    }
                    childRouterFragment.setBackstack(replaceBackstack) {}
                } else {
                    childRouterFragment.setRoot(controller)
                }
            }
        }

        // Restored screens get the same toolbar setting as new ones.
        if (childRouterFragment.isNotEmpty()) {
            updateControllersMasterDetail()
        }

        // The online-view button shows only when the configured location is More and a URL is set.
        // Otherwise it is hidden.
        if (appConfiguration.oemParams.onlineViewParams.location == AppConfiguration.OnlineViewLocation.More &&
                appConfiguration.oemParams.onlineViewParams.onlineViewUrl.isNotEmpty()) {
            view.findViewById<TextView>(R.id.button_online_view_title).apply {
                text = appConfiguration.oemParams.onlineViewParams.onlineViewTitle
            }
            view.findViewById<View>(R.id.button_online_view).setOnClickListener {
                pageController.launchExternalWebViewer(
                    activity,
                    appConfiguration.oemParams.onlineViewParams.onlineViewUrl
                )
            }
        } else {
            view.findViewById<View>(R.id.button_online_view).visibility = View.GONE
        }

        // The settings button pops the child router to its root. On a phone it then opens
        // settings. In master-detail with settings enabled, the root is SettingsFragment (see
        // rootChildController), so popping already shows it.
        if (isSettingsButtonEnabled()) {
            view.findViewById<View>(R.id.button_settings).setOnClickListener {
                childRouterFragment.popToRoot()
                if (!isMasterDetail) {
                    pageController.openSettings(childRouterFragment)
                }
            }
        } else {
            view.findViewById<View>(R.id.button_settings).visibility = View.GONE
        }

        view.findViewById<View>(R.id.button_feedback).setOnClickListener {
            // Passing the shared container means any feedback work is cleared along with the view.
            SendFeedBack.sendFeedback(view.context, subscriptions)
        }

        view.findViewById<View>(R.id.button_about).setOnClickListener {
            // Pops to root before opening About, so About never stacks on another menu screen.
            childRouterFragment.popToRoot()
            pageController.openAbout(childRouterFragment)
        }

        // Customer service is hidden when the feature is off, or when neither a phone number nor
        // an email is configured.
        if (!appConfiguration.features.isShowCustomerSupport ||
                (appConfiguration.settingsOptions.prefFeedbackPhoneNumber.isNullOrEmpty()
                        && appConfiguration.settingsOptions.prefFeedbackEmail.isNullOrEmpty())) {
            view.findViewById<View>(R.id.button_customer_service).visibility = View.GONE
        }

        view.findViewById<View>(R.id.button_customer_service).setOnClickListener {
            childRouterFragment.popToRoot()
            // The layout flag goes to the new screen, which replaces whatever the router shows
            // after the pop.
            val fragment = CustomerServiceFragment.newInstance(isMasterDetail)
            childRouterFragment.replace(fragment)
        }
    }

    /**
     * Inflates one footer row for a config menu item. The row's id is the default item's id, so id
     * lookups in this view find it.
     */
    private fun createConfigurableMenuButton(
            view: View,
            defaultMenuItem: DefaultMenuItem,
            menuItem: com.evsanor.pressreader.android.publications.model.MenuItem,
            isLastMenuItem: Boolean
    ): View {
        val inflater = LayoutInflater.from(activity)
        val footer = view.findViewById<ViewGroup>(R.id.selectable_buttons_configurable)

        val button = inflater.inflate(R.layout.oem_more_menu_item, footer, false)
        button.id = defaultMenuItem.id

        val buttonIcon = button.findViewById<ImageView>(R.id.icon)

        // Uses the config icon when one is named and the mapper resolves it. It falls back to the
        // default item's icon when no icon is given or the mapper returns null.
        val iconResId = menuItem.icon?.let {
            navBarConfigMenuItemMapper.getIcon(button.context, it)?.icon ?: defaultMenuItem.icon.icon
        } ?: defaultMenuItem.icon.icon

        buttonIcon.setImageResource(iconResId)
        buttonIcon.setColorFilter(ContextCompat.getColor(button.context, R.color.colorOnSecondary))

        // The title is looked up as a string resource named after the title without its hub
        // prefix. getIdentifier returns 0 when no such resource exists, and setText(0) then throws
        // NotFoundException, so the catch shows the raw title with its prefix. For example, a
        // title with no matching resource gives id 0, and the text becomes the title as given. A
        // null title keeps stringRes null, which shows the default item's title.
        try {
            var stringRes: Int? = null

            menuItem.title?.let {
                val name = it.removeStringHubPrefix()
                stringRes = button.resources.getIdentifier(name, "string", requireActivity().packageName)
            }

            button.findViewById<TextView>(R.id.text).setText(stringRes ?: defaultMenuItem.title)
        } catch (e: Resources.NotFoundException) {

            button.findViewById<TextView>(R.id.text).text = menuItem.title
        }

        val divider = button.findViewById<View>(R.id.divider)
        // Dividers separate rows only in master-detail, and never below the last row.
        divider.isVisible = !isLastMenuItem && isMasterDetail

        button.setOnClickListener {
            // The item's action does the navigation using the router, the current service, the
            // layout mode and the item's URL. The clicked row is then highlighted.
            defaultMenuItem.action(childRouterFragment, viewModel.getService(), isMasterDetail, menuItem.url)

            selectButton(footer, button)
        }

        return button
    }

    /**
     * Maps the top child screen's class to the footer button that opened it.
     * AccountDetailsFragment and AutoDeliveryFragment share the account button, and any other
     * class, including null, maps to the settings button.
     */
    private fun getButton(view: View, cl: Class<*>?): View {
        val button: View = when (cl) {
            OemMyLibraryFragment::class.java -> view.findViewById<View>(R.id.tab_my_library)
            AccountDetailsFragment::class.java -> view.findViewById<View>(R.id.button_account)
            AutoDeliveryFragment::class.java -> view.findViewById<View>(R.id.button_account)
            AboutFragment::class.java -> view.findViewById(R.id.button_about)
            CustomerServiceFragment::class.java -> view.findViewById(R.id.button_customer_service)
            else -> view.findViewById(R.id.button_settings)
        }

        return button
    }

    /**
     * Left empty: service changes reach this screen through the view model's flowables instead.
     */
    override fun onSelected(current: Service?) {
    }

    /**
     * The root screen for the detail pane: Settings when its button is enabled, otherwise About.
     */
    private val rootChildController: Class<out BaseFragment>
        get() =
                if (isSettingsButtonEnabled()) SettingsFragment::class.java
                else AboutFragment::class.java

    /**
     * The last backstack entry, or null when the router is empty or that entry is not a
     * BaseFragment.
     */
    private val topChildController: BaseFragment?
        get() = if (childRouterFragment.isNotEmpty()) {
            childRouterFragment.backstack[childRouterFragment.backstackSize - 1] as? BaseFragment
        } else {
            null
        }

    /**
     * The settings button shows outside SDK mode, or in SDK mode only when the SDK settings allow
     * it.
     */
    private fun isSettingsButtonEnabled(): Boolean {
        val cc = ServiceLocator.getInstance().getAppConfiguration()
        return !cc.appMode.isSdkMode || cc.sdkSettings.showSettingsButton
    }

    /**
     * Runs only when an Auth0 client id is configured. Both callbacks are empty, so the logout
     * result is ignored, and signOut continues without waiting for it.
     */
    private fun logoutAuth0IfNeeded() {
        if (appConfiguration.oemParams.auth0ClientId.isNotEmpty()) {
            val account = Auth0(
                appConfiguration.oemParams.auth0ClientId,
                appConfiguration.oemParams.auth0Domain
            )
            val auth = WebAuthProvider.logout(account).withScheme(requireActivity().getString(R.string.scheme))

            auth.start(requireActivity(), object : Callback<Void?, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                }

                override fun onSuccess(payload: Void?) {
                }
            })
        }
    }

    /**
     * Empties the child router, so screens for the removed account close.
     */
    private fun onPostDeauthorized() {
        childRouterFragment.clear()
    }

    /**
     * Refreshes the sign-in area and account button. The presenter only gets a new service when
     * one exists; otherwise it keeps its previous one.
     */
    private fun onServiceChanged(view: View) {
        updateSignInUI(view)
        updateButtonAccount(view)

        getService()?.let {
            avatarUploadPresenter.setService(it)
        }
    }

    /**
     * Does nothing outside master-detail. Each child row gets the secondary colour, and the row
     * identical to current (by reference) gets the primary colour. If current is not a child of
     * buttons, no row is highlighted.
     */
    private fun selectButton(buttons: ViewGroup, current: View) {
        var color: Int
        if (isMasterDetail) {
            buttons.children.forEach { v ->
                color =
                        if (isMasterDetail) v.context.getColorCompat(R.color.colorSecondary)
                        else Color.TRANSPARENT
                if (v === current) {
                    color = v.resources.getColor(R.color.colorPrimary)
                }
                v.setBackgroundColor(color)
            }
        }
    }

    /**
     * Swaps the sign button for the spinner while work runs, and back afterwards.
     */
    private fun setSignProgress(button: View, progress: View, isVisible: Boolean) {
        if (isVisible) {
            button.visibility = View.GONE
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * Starts the Auth0 logout, shows the spinner, then on io deauthorizes the current service and
     * authorizes again. Success and error both restore the button; the error itself is not logged.
     */
    private fun signOut(button: View, progress: View) {
        logoutAuth0IfNeeded()
        setSignProgress(button, progress, true)
        subscriptions.add(Single.fromCallable {
                val service = viewModel.getService()
                ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(service, false)
                ServiceLocator.getInstance().deviceAuthorizationManager.authorize()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setSignProgress(button, progress, false) }) {
                    setSignProgress(button, progress, false)
                })
    }

    /**
     * Service added and removed events refresh the UI using the view captured here. User info
     * updates read the fragment's current view and skip when it is null. Network changes re-enable
     * or dim the sign-in button.
     */
    private fun startObservers(view: View) {
        viewModel.apply {
            subscriptions.add(serviceAddedFlowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onServiceChanged(view) })

            subscriptions.add(serviceRemovedFlowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onServiceChanged(view) })

            subscriptions.add(userInfoFlowable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        this@MoreFragment.view?.let { updateUserName(it) }
                    })
        }

        subscriptions.add(NetworkConnectionManager.subscribe {
            val signIn = view.findViewById<TextView>(R.id.sign_in_button)
            updateSignInVisibility(signIn)
        })
    }

    /**
     * For a free app, or in SDK mode without the accounts button, sign-in and the avatar are
     * hidden. Their text and listeners are still set below.
     */
    private fun updateSignInUI(view: View) {
        val service = viewModel.getService()
        val signIn = view.findViewById<TextView>(R.id.sign_in_button)
        val progress = view.findViewById<ProgressBar>(R.id.sign_in_progress)
        val image = view.findViewById<AvatarView>(R.id.profile_photo)

        if (appConfiguration.oemParams.isFreeApp ||
                (appConfiguration.appMode.isSdkMode && !appConfiguration.sdkSettings.showAccountsButton)) {
            signIn.visibility = View.GONE
            image.visibility = View.GONE
        }

        // Enabled state and colour follow the network, regardless of which label is shown.
        updateSignInVisibility(signIn)
        updateUserName(view)

        // A registered user gets "sign out" and an avatar that opens the photo picker. Anyone else
        // gets sign-in, which opens authorization on dialogRouter when present and otherwise on
        // routerFragment.
        if (service?.isRegisteredUser == true) {
            signIn.setText(R.string.sign_out)
            signIn.setOnClickListener {
                signOut(signIn, progress)
            }
            image.load(viewModel.getUserName(), service.profilePhotoUrl)
            image.setOnClickListener {
                avatarUploadPresenter.showPickPhotoMenu()
            }
        } else {
            signIn.setText(R.string.sing_in)
            signIn.setOnClickListener {
                pageController.openAuthorization(dialogRouter ?: routerFragment, false, false, null)
            }
            image.clear()
            // Replaces the picker listener with a no-op, so a signed-out avatar cannot open the
            // picker.
            image.setOnClickListener { }
        }
    }

    /**
     * Reads the network state at call time. It is refreshed from the NetworkConnectionManager
     * subscription.
     */
    private fun updateSignInVisibility(button: TextView) {
        button.isEnabled = NetworkConnectionManager.isNetworkAvailable()
        button.setTextColor(
            ContextCompat.getColor(
                button.context, if (NetworkConnectionManager.isNetworkAvailable())
                    R.color.pressreader_main_green else R.color.grey_light_9
            )
        )
    }

    /**
     * The name is shown only for a registered user. Otherwise it is blanked and hidden.
     */
    private fun updateUserName(view: View) {
        val service = viewModel.getService()
        val profileName = view.findViewById<TextView>(R.id.profile_name)

        if (service?.isRegisteredUser == true) {
            profileName.text = viewModel.getUserName()
            profileName.visibility = View.VISIBLE
        } else {
            profileName.text = ""
            profileName.visibility = View.GONE
        }
    }

    private fun updateButtonAccount(view: View) {
        // This reads the fragment's own service, while the sign-in UI reads the view model's.
        val haveService = getService() != null
        val buttonAccount = view.findViewById<FrameLayout>(R.id.button_account)
        // The safe call skips layouts without an account button. It is hidden when the view model
        // says no account should show, and dimmed to 0.5 and disabled while there is no service.
        buttonAccount?.run {
            visibility = if (viewModel.showAccount().not()) View.GONE else View.VISIBLE
            isClickable = haveService
            isEnabled = haveService
            alpha = if (haveService) 1.0f else 0.5f
            setOnClickListener {
                val updateAccountUrl = appConfiguration.oemParams.updateAccountUrl
                // With no update URL, account details open in the child router for the current
                // service id; a phone gets one layout flag and master-detail the other. With a
                // URL, an external viewer opens it instead.
                if (updateAccountUrl.isEmpty()) {
                    childRouterFragment.popToRoot()
                    val controller = AccountDetailsFragment.newInstance(
                        getService()?.id,
                        isMasterDetail.not(),
                        isMasterDetail
                    )
                    childRouterFragment.replace(controller)
                } else {
                    pageController.launchExternalWebViewer(routerFragment?.activity, updateAccountUrl)
                }
            }
        }
    }

    private fun updateButtonSelection(view: View) {
        // An empty router is treated as Settings, so the settings button is highlighted.
        val currentControllerType: Class<*>? =
                if (childRouterFragment.backstackSize == 0) SettingsFragment::class.java
                else childRouterFragment.topBaseFragment?.javaClass

        val currentButton = getButton(view, currentControllerType)

        // Highlights in whichever footer onViewCreated filled.
        val footerView: LinearLayout = if (NavBarConfiguration.isConfigExists()) {
            view.findViewById(R.id.selectable_buttons_configurable)
        } else {
            view.findViewById(R.id.selectable_buttons)
        }

        selectButton(footerView, currentButton)
    }

    /**
     * Hides the toolbars of Settings and AccountDetails screens in master-detail. It runs at bind
     * and on resume so restored screens match the layout.
     */
    private fun updateControllersMasterDetail() {
        childRouterFragment.backstack
                .forEach { fragment ->
                    if (fragment is SettingsFragment) {
                        fragment.hideToolbar = isMasterDetail
                    } else if (fragment is AccountDetailsFragment) {
                        fragment.hideToolbar = isMasterDetail
                    }
                }
    }

    private fun updateDividerVisibility(view: View) {
        // These dividers belong to the fixed footer only.
        val dividers = listOf<View>(
            view.findViewById(R.id.divider),
            view.findViewById(R.id.divider1),
            view.findViewById(R.id.divider3),
            view.findViewById(R.id.divider4),
            view.findViewById(R.id.divider5)
        )

        dividers.forEach { it.isVisible = isMasterDetail }
    }

    override fun getAvatarView(): ImageView {
        // Requires the view to exist: the non-null cast fails after onDestroyView. The image sits
        // inside the profile_photo group.
        val avatarLayout = view?.findViewById<ViewGroup>(R.id.profile_photo) as ViewGroup

        return avatarLayout.findViewById(R.id.avatar_image)
    }

    override fun updateAvatarView(mService: Service) {
    }

    override fun getService(): Service? {
        return viewModel.getService()
    }

    /**
     * Empty: a full reload does nothing on this screen.
     */
    override fun fullReload() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The avatar presenter handles an OK result first (a cancelled pick, photo or crop starts
        // nothing), then the top child screen receives it.
        if (resultCode == Activity.RESULT_OK) avatarUploadPresenter.handleActivityResult(requestCode, data)

        // The top child screen receives every result, including cancelled ones.
        topChildController?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Clearing before super disposes subscriptions before the views they touch are torn down.
        subscriptions.clear()
        super.onDestroyView()
    }

    override fun onNavigateUp() {
        // Only phones pop on navigate-up; on a tablet it does nothing.
        if (GlobalConfiguration.isTablet().not()) {
            childRouterFragment.popBackStack()
        }
    }

    /**
     * Back is consumed only when the child router has at least one screen. On a phone its last screen is popped too
     * (the router keeps its root), so the menu under it shows again.
     */
    override fun handleBack(): Boolean =
            if (childRouterFragment.backstackSize >= 1) childRouterFragment.handleBack() ||
                    (!isMasterDetail && childRouterFragment.popBackStack())
            else false

    /**
     * The base avatar shows only in single-pane, where the menu's own profile area is not beside
     * the detail.
     */
    override fun needShowAvatar(): Boolean = isMasterDetail.not()

    override fun onResume() {
        super.onResume()

        // Marks More active in the navigation bar each time the screen resumes.
        navController.setNavigationButtonActive(this, NavigationBarController.NavigationBarButtonName.MORE)

        if (childRouterFragment.isNotEmpty()) {
            updateControllersMasterDetail()
        }
    }

    /**
     * Asks for confirmation first. The title depends on whether the service is a device account,
     * and the message names the service. Nothing happens without both a service and an activity.
     */
    override fun deauthorize() {
        val activity = activity
        val service = getService()
        if (service != null && activity != null) {
            val alert = AlertDialog.Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
            alert.setTitle(if (service.isDeviceAccount) getString(R.string.reset_activation) else getString(R.string.sign_out))
                    .setMessage(service.displayName)
                    .setPositiveButton(R.string.btn_yes) { di, which ->
                        if (isFinishing) return@setPositiveButton
                        di.dismiss()
                        val dialog = ProgressDialog.show(activity, "",
                                ServiceLocator.getInstance().context.getText(R.string.dlg_processing))
                        // Deauthorizes on io, passing true only for a non-primary service. If no
                        // primary service remains, it authorizes again. Exceptions are logged and
                        // swallowed, so completion always follows: the progress dialog is
                        // dismissed and the child router cleared.
                        subscriptions.add(Completable
                            .fromAction {
                                try {
                                    ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(
                                        service,
                                        !service.isPrimary
                                    )
                                    if (ServiceLocator.getInstance().serviceManager.primaryService == null) {
                                        ServiceLocator.getInstance().deviceAuthorizationManager.authorize()
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                            }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // Skips UI work when the screen is finishing.
                                    if (isFinishing) return@subscribe
                                    if (dialog.isShowing) dialog.dismiss()
                                    onPostDeauthorized()
                                })
                    }
                    .setNegativeButton(R.string.btn_no) { di, which ->
                        if (isFinishing) return@setNegativeButton
                        di.dismiss()
                    }.show()
        }
    }

    /**
     * Always acts on the primary service, not on this screen's current service.
     */
    override fun deleteAccount() {
        val activity = activity
        val service = ServiceLocator.getInstance().serviceManager.primaryService
        if (service != null && activity != null) {
            val alert = AlertDialog.Builder(activity, R.style.Theme_Pressreader_Info_Dialog_Alert)
            alert.setTitle(R.string.delete_account_confirmation_title)
                    .setMessage(R.string.delete_account_confirmation_body)
                    .setPositiveButton(R.string.btn_yes) { di, which ->
                        if (isFinishing) return@setPositiveButton
                        di.dismiss()
                        val dialog = ProgressDialog.show(activity, "",
                                ServiceLocator.getInstance().context.getText(R.string.dlg_processing))
                        // The delete request runs first. andThen starts the local work only if it
                        // succeeds: the deletion is recorded in analytics, then the service is
                        // deauthorized and, if no primary remains, the device is authorized again.
                        subscriptions.add(
                            AccountManagmentService.deleteAccount(service)
                                .andThen(Completable
                                    .fromAction {
                                        ServiceLocator.getInstance().analyticsTracker.PR_Account_Delete(true)
                                        try {
                                            ServiceLocator.getInstance().deviceAuthorizationManager.deauthorize(
                                                service,
                                                !service.isPrimary
                                            )
                                            if (ServiceLocator.getInstance().serviceManager.primaryService == null) {
                                                ServiceLocator.getInstance().deviceAuthorizationManager.authorize()
                                            }
                                        } catch (e: Exception) {
                                            Timber.e(e)
                                        }
                                    })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (isFinishing) return@subscribe
                                    if (dialog.isShowing) dialog.dismiss()
                                    onPostDeauthorized()
                                }) { e ->
                                    Timber.e(e)
                                    if (isFinishing) return@subscribe
                                    if (dialog.isShowing) dialog.dismiss()
                                })
                    }
                    .setNegativeButton(R.string.btn_no) { di, which ->
                        ServiceLocator.getInstance().analyticsTracker.PR_Account_Delete(false)
                        if (isFinishing) return@setNegativeButton
                        di.dismiss()
                    }.show()
        }
    }
}
