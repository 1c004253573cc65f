/*
 * Builds promo banner views for a RecyclerView from a list of HubItem entries. Because
 * getItemViewType returns the position, each item gets its own view type, so onCreateViewHolder
 * does all the work: it picks a builder by the item's subtype, and onBindViewHolder does nothing.
 * The builders share getWidth for sizing and applyBannerFooterColor for footer tinting. Clicks
 * either go to the optional Listener, are logged to analytics, or both.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.app.Activity
import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.evsanor.pressreader.android.banners.BannerPresenterInterface
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropInsideTransformation
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.permissions.PermissionHelper
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.util.isDarkMode

import kotlin.math.min

class BannerAdapter(val banners: List<HubItem>) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
    /**
     * Resolved once from ServiceLocator when the adapter is constructed, then used by the books
     * and gift banner click handlers.
     */
    private val analyticsTracker: AnalyticsService = ServiceLocator.getInstance().getAnalyticsTracker()

    /**
     * Read when a click or cancel happens, not when the view is built, so it can be set after the
     * adapter is attached. Every callback uses a safe call, so with no listener only the analytics
     * calls still run.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // viewType equals the position because of getItemViewType, so it indexes banners directly,
        // e.g. position 2 gives viewType 2 and banners[2].
        val item = banners[viewType]
        // Trial and onboarding banners share createActionBanner, with codes 1 and 2 choosing the
        // presenter. Any other subtype, or a null view from the action builder, ends in
        // IllegalArgumentException.
        val view = when (item) {
            is HubItem.TrialBanner -> createActionBanner(parent, 1)
            is HubItem.OpenOnboardingBanner -> createActionBanner(parent, 2)
            is HubItem.GiftBanner -> createGiftBanner(parent)
            is HubItem.BooksBanner -> createBooksBanner(parent, item.booksForBanner)
            is HubItem.BrazeBanner -> createBrazeBanner(parent, item)
            else -> null
        } ?: throw IllegalArgumentException("Unknown banner: ${item.javaClass}")
        return BannerViewHolder(view)
    }

    /**
     * Left empty because each banner is filled in completely while it is created in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {}

    override fun getItemCount(): Int = banners.size

    // Each position gets its own view type so onCreateViewHolder can build the banner for that item
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Dark mode uses colorOverlays and light mode uses colorSecondaryVariant. The Braze and gift
     * banners call this for their text containers.
     */
    private fun applyBannerFooterColor(footer: View) {
        val context = footer.context!!
        val bgColor =
            ContextCompat.getColor(context, if (context.isDarkMode) R.color.colorOverlays else R.color.colorSecondaryVariant)
        footer.setBackgroundColor(bgColor)
    }

    /**
     * viewType here is this adapter's own code, not the RecyclerView one: 1 selects the trial
     * presenter, 2 the onboarding presenter, and anything else bannerPresenterInterface. A null
     * presenter throws, while a null view from buildBanner is returned as is.
     */
    private fun createActionBanner(parent: ViewGroup, viewType: Int): View? {
        val presenter = when (viewType) {
            1 -> ServiceLocator.getInstance().trialBannerPresenter
            2 -> ServiceLocator.getInstance().openOnboardingBannerPresenter
            else -> ServiceLocator.getInstance().bannerPresenterInterface
        } ?: throw IllegalArgumentException("BannerPresenter is null")

        // The presenter's canceled callback is forwarded to onActionBannerClosed. The returned
        // view's width is switched to WRAP_CONTENT so the banner takes its own content width.
        return presenter.buildBanner(parent, object : BannerPresenterInterface.Listener {
            override fun canceled() {
                listener?.onActionBannerClosed()
            }
        }, AnalyticsTracker.BannerContext.Publications)?.apply { layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    /**
     * Uses the shared banner width from getWidth and the fixed promo banner height, and overlaps
     * up to four book thumbnails inside it.
     */
    private fun createBooksBanner(parent: ViewGroup, booksForBanner: List<Book>): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.books_promo_banner, parent, false)
        val layout = view.findViewById<ConstraintLayout>(R.id.booksCardRootRelativeLayout)
        layout.layoutParams =
            FrameLayout.LayoutParams(getWidth(parent.context), parent.context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_height))

        val views = listOf<ImageView>(
            view.findViewById(R.id.imageView),
            view.findViewById(R.id.imageView2),
            view.findViewById(R.id.imageView3),
            view.findViewById(R.id.imageView4)
        )

        // All four slots are hidden first, so slots without a book, or the fourth slot on phones,
        // stay gone.
        views.forEach { it.visibility = View.GONE }

        // Tablets show four thumbnails and phones show three.
        val count = if (GlobalConfiguration.isTablet()) 4 else 3
        val size = parent.context.resources.getDimensionPixelOffset(R.dimen.publications_promo_banner_book_thumbnail_width)
        // Overlap needed so that all thumbnails fit into the banner width
        val margin =
            ((size * count) - (layout.layoutParams.width - (2 * parent.context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_book_horizontal_padding)))) / (count - 1)

        // margin is the excess of total thumbnail width over the padded banner width, spread
        // across the count minus one gaps, using integer division. Example: size 100, count 3,
        // width 260, padding 10 gives available 240 and total 300, so margin is (300 - 240) / 2 =
        // 30. If the thumbnails already fit, margin is negative and the start margin below becomes
        // positive spacing.
        for (i in 0 until count) {
            // The first thumbnail keeps its layout margin, and each later one is pulled left by
            // margin to overlap its neighbour.
            if (i > 0) (views[i].layoutParams as ConstraintLayout.LayoutParams).marginStart = -margin

            val radius = parent.context.resources.getDimensionPixelOffset(R.dimen.publications_cell_corner_radius)
                .toFloat()

            // Slots beyond the number of books still get their overlap margin but stay GONE.
            if (i < booksForBanner.size) {
                // Crops to the top of the cover, then rounds only the top-left and top-right
                // corners.
                Glide.with(parent.context)
                    .load(booksForBanner[i].previewUrl)
                    .transforms(
                        TopCropInsideTransformation(),
                        GranularRoundedCorners(radius, radius, 0f, 0f)
                    )
                    .into(views[i])
                views[i].visibility = View.VISIBLE
            }
        }

        // Logs a Books/Proceed banner event before notifying the listener.
        view.setOnClickListener {
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.Books, AnalyticsTracker.BannerAction.Proceed, AnalyticsTracker.BannerContext.Publications)
            listener?.onBookBannerClicked()
        }
        return view
    }

    /**
     * Sized like the books banner, with title and description taken straight from the item.
     */
    private fun createBrazeBanner(parent: ViewGroup, item: HubItem.BrazeBanner): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_braze_banner, parent, false)

        view.findViewById<ViewGroup>(R.id.root).layoutParams =
            FrameLayout.LayoutParams(
                getWidth(parent.context),
                parent.context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_height)
            )

        val llTextContainer = view.findViewById<View>(R.id.llTextContainer)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)

        applyBannerFooterColor(llTextContainer)
        tvTitle.text = item.title
        tvDescription.text = item.description
        // With an empty imageUrl no load is started, so ivBanner keeps whatever the layout gives
        // it.
        if (item.imageUrl.isNotEmpty()) {
            Glide
                .with(parent.context)
                .asDrawable()
                .load(item.imageUrl)
                .transform(CircleCrop())
                .into(ivBanner)
        }

        // A click handler is attached only when actionUrl is non-null. It passes the item's id and
        // that URL to the listener.
        item.actionUrl?.let { url ->
            view.setOnClickListener {
                listener?.onBrazeBannerClick(item.id, url)
            }
        }

        return view
    }

    /**
     * Text and image come from fixed resources, not from the item, and a click requests the fine
     * location permission.
     */
    private fun createGiftBanner(parent: ViewGroup): View {
        val context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.promo_banner_card, parent, false)

        val llTextContainer = view.findViewById<View>(R.id.llTextContainer)
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val descriptionTextView = view.findViewById<TextView>(R.id.descriptionTextView)
        val backgroundImage = view.findViewById<ImageView>(R.id.backgroundImage)
        val root = view.findViewById<ConstraintLayout>(R.id.cardRootConstraintLayout)

        applyBannerFooterColor(llTextContainer)
        titleTextView.setText(R.string.hotspot_complementary_reading)
        descriptionTextView.setText(R.string.hotspot_enable_location)
        backgroundImage.setImageResource(R.drawable.location_services_img)

        // Inside a ListView the card fills the width and wraps its height. Otherwise it gets the
        // same fixed width and height as the other banners.
        root.layoutParams =
            if (parent is ListView) FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            else FrameLayout.LayoutParams(getWidth(context), context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_height))

        // The permission prompt needs an Activity resolved from the context and is skipped if none
        // is found. The analytics event is logged either way.
        view.setOnClickListener {
            NavigationController.getActivity<Activity>(parent.context)?.let {
                PermissionHelper.askPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
            }
            analyticsTracker.PR_Banner(AnalyticsTracker.BannerType.HotSpotServices, AnalyticsTracker.BannerAction.Proceed, AnalyticsTracker.BannerContext.Publications)
        }

        return view
    }

    /**
     * Tablets get two cell widths plus one spacing. Phones cap the two cell widths at the smaller
     * screen side minus four spacings, then add one spacing. Example: cell 150, spacing 10, screen
     * 1080x1920 gives min(300, 1040) + 10 = 310, and a 280 px side gives min(300, 240) + 10 = 250.
     * Using the smaller side keeps the width the same in either orientation.
     */
    private fun getWidth(context: Context): Int {
        val deviceSize = GlobalConfiguration.getRealScreenSize(context)
        val smallestDimDevice = min(deviceSize.x, deviceSize.y)
        val publicationWidth: Int = 2 * context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width)
        val publicationMargin =
            context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing)

        return when {
            GlobalConfiguration.isTablet() -> publicationWidth + publicationMargin
            else -> min(publicationWidth, (smallestDimDevice - 4 * publicationMargin)) + publicationMargin
        }
    }

    interface Listener {
        fun onBookBannerClicked()
        fun onGiftBannerClosed()
        fun onActionBannerClosed()
        fun onBrazeBannerClick(id: String, url: String)
    }
}
