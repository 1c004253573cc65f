/*
 * Builds the category or interest screen of the native flow. A collapsing header shows the section
 * title, an optional icon and a follow button, and below it a list of articles. The list's data
 * provider and the last article seen are kept in an activity-scoped CategoryViewModel, keyed by
 * section id, so reopening the same section can resume where it left off. Once the title has been
 * laid out, an app bar offset listener animates the header. The adapter's callback refreshes the
 * empty state, and the home button clears the saved state for the section.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.smartflow.ArticleController
import com.evsanor.pressreader.android.view.ViewUtils
import io.reactivex.functions.Consumer
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.HomeFeedViewNavigationMenuController
import app.odyssey.PdfDocumentController
import jm.SectionIcons
import com.evsanor.pressreader.android.reading.nativeflow.viewmodel.CategoryViewModel
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import nav.NavItem
import kotlin.math.abs

/**
 * Sets up the whole screen in its constructor. The rest of its methods react to scrolling, menu
 * requests, home clicks and follow-state changes.
 */
class CategoryView(
    val smartFlowView: NativeSmartFlow,
    listener: FlowListener,
    pdf: PdfDocumentController?,
    articleLayoutManager: ArticlePreviewLayoutManager,
    val service: Service,
    val section: HomeFeedSection,
    val category: String
) : FlowBlockListView(smartFlowView, ArticleController.Mode.Category, listener, pdf, articleLayoutManager) {

    /**
     * This is true only when the app bar is fully collapsed (the shrink ratio is exactly 0).
     * getMenuNavItems reads it to decide whether to add the follow entry.
     */
    private var collapsed: Boolean = false
    private val icon: ImageView
    private val searchIcon: ImageView
    private val titleView: TextView
    private val titleHolder: LinearLayout
    private val subtitleView: TextView
    private val categoryHeaderHolder: View
    private val dataProvider: CategoryDataProvider
    private val viewModel: CategoryViewModel

    init {
        // The cast requires the view's context to be an AppCompatActivity. Scoping the view model
        // to the activity lets providers and scroll positions outlive this view.
        viewModel = (this.context as AppCompatActivity).let {
            ViewModelProvider(it).get(CategoryViewModel::class.java)
        }

        // reuse the provider kept in the view model for this section, if any
        dataProvider = if (viewModel.dataProviders[section.id] != null) {
            (viewModel.dataProviders[section.id] as CategoryDataProvider).also {
                // A reused provider is told to start from its cached chunk instead of being
                // rebuilt from service, section and category.
                it.prepareToLoadCachedChunk()
            }
        } else {
            CategoryDataProvider(
                service,
                section,
                category
            ).also{
                // The new provider is stored so that a later CategoryView for the same section id
                // reuses it.
                viewModel.dataProviders[section.id] = it
            }
        }
        hideTitlePosition()
        icon = findViewById(R.id.iv_icon)
        searchIcon = findViewById(R.id.search)
        titleView = findViewById(R.id.tv_title)
        titleHolder = findViewById(R.id.title_holder)
        subtitleView = findViewById(R.id.tv_subtitle)
        categoryHeaderHolder = findViewById(R.id.category_header_holder)
        val serviceLocator = ServiceLocator.getInstance()
        val features = serviceLocator.appConfiguration.features
        // The search icon follows the smart search feature flag, while the search view itself is
        // always hidden here.
        if (!features.isSmartSearchEnabled) {
            searchIcon.visibility = View.GONE
        } else {
            searchIcon.visibility = View.VISIBLE
        }
        searchView.visibility = View.GONE

        val appBar = findViewById<AppBarLayout>(R.id.article_flow_appbar)
        val collapsingToolbarLayout =
            findViewById<CollapsingToolbarLayout>(R.id.article_flow_collapsing_toolbar_layout)
        val params = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        val btnFollow = findViewById<Button>(R.id.follow_button)

        findViewById<View>(R.id.toolbar_extender).visibility = View.GONE

        // The follow button is shown only for interests, and only when the navigation menu
        // controller supports editing interests.
        if (dataProvider.isInterest) {
            btnFollow.visibility = View.VISIBLE

            if (!HomeFeedViewNavigationMenuController.instance.isEditInterestsSupported) {
                btnFollow.visibility = View.GONE
            }

            val followManager = HomeFeedViewNavigationMenuController.instance
            // It is added to disposables so the subscription can be released together with the
            // view's other subscriptions. Values are observed on the main thread because the
            // consumer changes the button.
            disposables.add(
                followManager.isLoaded
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowStateConsumer(followManager, btnFollow))
            )
        }

        // Both spinner texts are set to null.
        setSpinnerText(null, null)

        // With these flags the header scrolls away until only the collapsed toolbar is left, and
        // snaps to fully expanded or collapsed when a scroll ends partway.
        params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)

        menuIcon.visibility = View.VISIBLE
        categoryHeaderHolder.visibility = View.VISIBLE

        // The positions of the title and home icon are only known after layout. So the offset
        // listener is attached from inside a one-shot global layout listener.
        titleHolder.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Pivoting at the left edge and vertical centre makes the title shrink towards its
                // left side, not its middle.
                titleHolder.pivotX = 0f
                titleHolder.pivotY = titleHolder.height / 2f

                val titleRect =
                    ViewUtils.getViewAbsLocation(titleHolder, (getContext() as Activity))
                val homeRect =
                    ViewUtils.getViewAbsLocation(homeIcon, (getContext() as Activity))

                // diff is the horizontal gap, in screen coordinates, between the home icon's right
                // edge and the title's left edge. The title slides by this amount when fully
                // collapsed.
                val diff = titleRect.left - homeRect.right

                // while collapsing, fade the icon and follow button and move the title towards the home icon
                appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                        // This ratio is 1 when fully expanded (offset 0) and 0 when fully
                        // collapsed (offset equal to minus totalScrollRange). For example, an
                        // offset of -150 with a range of 300 gives 0.5.
                        val shrinkPercentage =
                            1 - abs(verticalOffset.toFloat() / appBar.totalScrollRange)
                        // The title scales linearly from 1.0 when expanded down to 0.6 when
                        // collapsed. At a ratio of 0.5 it gives 0.8.
                        val scalePercentage = 0.6F + shrinkPercentage * (1 - 0.6F)
                        // This equals diff × (1 − ratio). With diff 80 and ratio 0.5, left is 40
                        // and the title moves 40 pixels left.
                        val left = -diff * shrinkPercentage + diff

                        collapsed = shrinkPercentage == 0f
                        // This local icon shadows the field of the same name. Fading and scaling
                        // it to 0 hides it completely at full collapse.
                        val icon = layout.findViewById<View>(R.id.iv_icon)
                        icon.alpha = shrinkPercentage
                        icon.scaleX = shrinkPercentage
                        icon.scaleY = shrinkPercentage

                        btnFollow.alpha = shrinkPercentage

                        titleHolder.translationX = -left
                        titleHolder.scaleX = scalePercentage
                        titleHolder.scaleY = scalePercentage
                    }
                })

                // Removing itself keeps the offset listener from being added again on every later
                // layout pass.
                titleHolder.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        // One TypedValue is reused for both theme lookups. Each resolveAttribute call overwrites
        // data, which is then used as a colour.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.feedCardBackground, typedValue, true)
        appBar.setBackgroundColor(typedValue.data)

        context.theme.resolveAttribute(R.attr.navigationIconColor, typedValue, true)
        DrawableCompat.setTint(homeIcon.drawable, typedValue.data)
        DrawableCompat.setTint(menuIcon.drawable, typedValue.data)
        DrawableCompat.setTint(searchIcon.drawable, typedValue.data)

        val sectionIcons = SectionIcons
        val icon = sectionIcons.resolveIcon(section.kind, section.key)

        // A section icon is shown, tinted with the section's colour, only when one resolves and
        // the section is not an interest.
        if (icon != null && !dataProvider.isInterest) {
            this.icon.setImageResource(icon)
            this.icon.visibility = View.VISIBLE
            DrawableCompat.setTint(
                this.icon.drawable,
                sectionIcons.resolveColor(section.key, context)
            )
        } else {
            this.icon.visibility = View.GONE
        }

        titleView.text = section.title
        val subtitle = section.subTitle
        if (subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
        }

        // Clearing both scrims keeps the collapsed toolbar from being painted over, so the themed
        // app bar colour stays visible.
        collapsingToolbarLayout.contentScrim = null
        collapsingToolbarLayout.statusBarScrim = null

        // The trailing Runnable is the adapter's callback, through which updateEmptyState runs.
        flowAdapter = FlowAdapter(
            dataProvider,
            flowListener,
            odyssey,
            dataSource,
            flowMode,
            true,
            Runnable {
                updateEmptyState()
            }
        )

        recyclerView.adapter = flowAdapter

        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager?
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A null layout manager falls back to position 0. A result of -1 means no item is
                // visible and is skipped.
                val pos = layoutManager?.findFirstVisibleItemPosition() ?: 0

                if(pos != -1){
                    val article = flowAdapter.getArticleFromLayout(pos)
                    if(article != null) {
                        // This keeps the first visible article for the section so updateEmptyState
                        // can scroll back to it later.
                        viewModel.lastArticles[section.id] = article
                    }
                }
            }
        })
    }

    /**
     * The toast is posted through handler. When handler is null, nothing is shown.
     */
    private fun showNetworkErrorToast() {
        handler?.post {
            Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decides whether to show the placeholder or the list, and restores the scroll position saved
     * in the view model. It uses the !! operator and assumes the RecyclerView has a
     * LinearLayoutManager.
     */
    private fun updateEmptyState(){
        // An adapter with zero items stays empty, because the loop never runs.
        var empty = true

        // the list counts as empty while it only holds items of view types 12 and 6
        for(i in 0 until flowAdapter.itemCount){
            val type = flowAdapter.getItemViewType(i)
            if(type != 12 && type != 6){
                empty = false
                break
            }
        }

        // This scrolls to the saved article for the section each time the adapter calls back. It
        // puts that article at the top with no offset.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(flowAdapter.getArticleLayoutPosition(viewModel.lastArticles[section.id]), 0)

        val emptyDataView = findViewById<TextView>(R.id.empty_data_placeholder)
        // Interests and other categories use different placeholder texts.
        emptyDataView.setText(when(dataProvider.isInterest) {
            true -> R.string.couldnt_find_any_stories
            else -> R.string.newsfeed_recommended_card_halfempty
        })

        emptyDataView.visibility = when (empty) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        recyclerView.visibility = when (empty) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * The follow action moves into the menu only when the header is fully collapsed, since the
     * follow button has faded out by then. It also needs the section to be an interest with a
     * non-null interest id.
     */
    override fun getMenuNavItems(): ArrayList<NavItem> {
        val items = super.getMenuNavItems()
        if(collapsed && dataProvider.isInterest && dataProvider.getInterestId() != null){
            val followManager = HomeFeedViewNavigationMenuController.instance
            val following = followManager.isFollowingInterest(dataProvider.getInterestId()!!)
            val title = if (following) resources.getString(R.string.following) else resources.getString(R.string.follow)
            // The label reflects the following state read when the menu is built. Clicking
            // requests the opposite state.
            items.add(NavItem(0, R.drawable.ic_follow_boxed, title, null, object : NavItem.Listener {
                override fun onItemClick(view: View, item: NavItem, position: Int) {
                    // The Runnable passed here shows a network error toast, and the popup is
                    // dismissed right after the request is made.
                    followManager.updateInterest(dataProvider.getInterestId()!!, !following, Runnable {
                        showNetworkErrorToast()
                    })
                    popupWindow.dismiss()
                }
            }))
        }

        return items
    }

    /**
     * Calls the parent's setup first, then puts its own click listener on homeIcon, which replaces
     * any listener already there.
     */
    override fun setHomeIcon(
        homeIconRes: Int,
        iconFromSmartFlowAllowed: Boolean,
        searchIconVisible: Boolean,
        homeBtnClickListener: View.OnClickListener?
    ) {
        super.setHomeIcon(homeIconRes, iconFromSmartFlowAllowed, searchIconVisible, homeBtnClickListener)
        homeIcon.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                homeBtnClickListener?.onClick(it)
                // Leaving through home drops the cached provider and saved article for this
                // section, so the next visit starts fresh rather than resuming.
                viewModel.dataProviders.remove(section.id)
                viewModel.lastArticles.remove(section.id)
            }
        })
    }

    /**
     * Receives values from the follow manager's isLoaded stream and binds the follow button's
     * label and click action.
     */
    private inner class FollowStateConsumer(private val followManager: HomeFeedViewNavigationMenuController, private val follow: Button) : Consumer<Boolean> {

        override fun accept(t: Boolean) {
            this.bindFollowState(t)
        }

        /**
         * The parameter is the emitted isLoaded value: nothing is bound until it is true. The
         * actual following state is then read from the follow manager for the provider's interest
         * id, which must not be null.
         */
        fun bindFollowState(isFollowing: Boolean) {
            if (isFollowing) {
                val following = followManager.isFollowingInterest(dataProvider.interestId!!)
                if (following) {
                    follow.text = resources.getString(R.string.following)
                } else {
                    follow.text = resources.getString(R.string.follow)
                }
                // The listener captures the state read at bind time. A click sends the opposite
                // state, and the label changes only when this method runs again.
                follow.setOnClickListener(FollowClickListener(following))
            }
        }

        private inner class FollowClickListener(private val following: Boolean) : View.OnClickListener {
            override fun onClick(v: View) {
                followManager.updateInterest(dataProvider.interestId!!, !following, FollowFailureRunnable())
            }

            /**
             * Called by the follow manager's updateInterest on failure. It reports the failure
             * through showNetworkErrorToast.
             */
            private inner class FollowFailureRunnable : Runnable {
                override fun run() {
                    showNetworkErrorToast()
                }
            }
        }
    }

}
