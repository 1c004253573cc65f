/*
 * Fills payment-option view holders: bundle cells get a title, a publication strip and one
 * purchase button per bundle, single-issue cells get a title, issue date, price button and cover
 * image, and the restore cell forwards its tap. Button text is a localized per-period price
 * template, optionally followed by a "save" suffix that compares each option's price with the
 * lowest price pair. Button and restore taps go to the optional Listener, which the listener
 * setter also hands to the image binder as its image loader, so it should be set before binding.
 * baseUrl is passed to the publication strip on every bundle bind.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.adapter

import android.content.Context
import android.os.Parcelable
import android.view.View

import com.google.android.material.button.MaterialButton
import com.evsanor.pressreader.android.core.Period
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.core.utils.PriceUtils
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.paymentoptions.model.BundlePaymentOptionsItemView
import com.evsanor.pressreader.android.onboarding.PublicationImageBinder
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.toHubItemViewPublications

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keeps no per-cell state, only the date formatter and image binder, so one instance can bind any
 * number of recycled holders.
 */
internal class BundlePaymentOptionsCellBinder(
    var baseUrl: String
) {

    /**
     * The default locale is read once, when the binder is created, so a later locale change does
     * not reach this formatter.
     */
    private val singleIssueDateFormatter = SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault())
    private val imageBinder = PublicationImageBinder()
    /**
     * Nullable, so taps are dropped while no listener is set.
     */
    var listener: Listener? = null
        set(value) {
            field = value
            // The listener doubles as the image loader, so replacing the listener also replaces
            // the loader.
            imageBinder.imageLoader = value
        }

    /**
     * Titles the cell with the bundle's own name and restores the publication strip's saved state
     * from cellState before the price buttons are built.
     */
    fun bind(
        cell: BundlePaymentOptionsAdapter.BundleViewHolder,
        cellState: Parcelable?,
        itemView: BundlePaymentOptionsItemView.BundleItemView
    ) {
        val context = cell.itemView.context
        cell.title.text = itemView.name
        cell.list.bind(itemView.newspapers.toHubItemViewPublications(), baseUrl, cellState)
        bindBundles(
            itemView.items,
            itemView.monthsToPrices.value,
            itemView.lowestPrice.value,
            cell,
            context
        )
    }

    /**
     * Same flow as the named-bundle bind, but the title is a fixed string resource instead of the
     * item's name.
     */
    fun bind(
        cell: BundlePaymentOptionsAdapter.BundleViewHolder,
        cellState: Parcelable?,
        itemView: BundlePaymentOptionsItemView.AllBundleItemView
    ) {
        val context = cell.itemView.context
        cell.title.text = context.resources.getString(R.string.bundle_all_you_can_read_title)
        cell.list.bind(itemView.newspapers.toHubItemViewPublications(), baseUrl, cellState)
        bindBundles(
            itemView.items,
            itemView.monthsToPrices.value,
            itemView.lowestPrice.value,
            cell,
            context
        )
    }

    fun bind(
        cell: BundlePaymentOptionsAdapter.BundleViewHolder,
        cellState: Parcelable?,
        itemView: BundlePaymentOptionsItemView.TitleSubscriptionItemView
    ) {
        val context = cell.itemView.context
        // Precondition: newspapers must be non-empty and start with a HubItem.Newspaper, otherwise
        // first() or the cast throws.
        val hubItem = itemView.newspapers.first() as HubItem.Newspaper

        cell.title.text =
            context.resources.getString(R.string.bundle_title_subscription_title).format(itemView.name)

        // The subtitle is filled from the newspaper's schedule period; the else branch clears it
        // so a recycled holder does not keep an earlier subtitle.
        hubItem.newspaper.schedulePeriod?.let {
            cell.subtitle.text = context.resources.getString(R.string.bundle_title_subscription_subtitle)
                .format(it.toString(context))
        } ?: let {
            cell.subtitle.text = ""
        }

        cell.list.bind(itemView.newspapers.toHubItemViewPublications(), baseUrl, cellState)

        // Unlike bindBundles, items are not sorted here: items and monthsToPrices are read by the
        // same index, so both need an entry for every button.
        cell.buildBundlesView(itemView.items.size)
        for(i in 0 until cell.buttons.childCount) {
            val monthsToPricesItem = itemView.items[i]
            val monthsToPrices = (itemView.monthsToPrices.value)[i]
            val lowestPrice = itemView.lowestPrice.value
            // The store product's currency wins; the bundle's own currency is used only when there
            // is no store product.
            val currency = monthsToPricesItem.first.iapProduct?.currency ?: monthsToPricesItem.first.currency
            val savePriceString = getSavePriceString(
                context = context,
                price = monthsToPrices,
                lowestPrice = lowestPrice,
                currency = currency
            )
            val button = cell.buttons.getChildAt(i) as MaterialButton
            // Passing true makes the button show the per-period template plus the saving text.
            bindNewspaperBundleButton(button, monthsToPricesItem.first, monthsToPricesItem.second, true, savePriceString)
        }
    }

    fun bind(
        cell: BundlePaymentOptionsAdapter.SingleIssueViewHolder,
        itemView: BundlePaymentOptionsItemView.SingleIssueItemView
    ) {
        // isLatest only chooses the title string; the rest of the bind is the same either way.
        val title = if (itemView.isLatest) R.string.order_buy_latest_issue else R.string.order_buy_this_issue
        cell.title.text = cell.itemView.context.getString(title)

        // When there is no issues response only the title is set; date, button and image are left
        // as they are.
        itemView.getIssuesResponse?.let { res ->
            cell.date.text = singleIssueDateFormatter.format(res.issueDate)

            val button = cell.purchaseButton
            // Uses the one-argument overload, so the button shows the product's plain local price
            // and a tap reports just the product.
            bindNewspaperBundleButton(button, itemView.firstItem())
            cell.date.text = singleIssueDateFormatter.format(res.issueDate)
            val info = NewspaperInfo.fromCidAndDate(res.issueCid, res.issueDate)
            // The cover is requested only after the ImageView has been laid out, and the delivered
            // bitmap is set directly on it.
            imageBinder.loadImageAfterLayout(cell.image, info) {
                cell.image.setImageBitmap(it)
            }
        }
    }

    fun bind(
        cell: BundlePaymentOptionsAdapter.SingleIssueViewHolder,
        itemView: BundlePaymentOptionsItemView.FlexibleSingleIssueItemView
    ) {
        val getIssuesResponse = itemView.firstItem()

        val title = if (itemView.isLatest) R.string.order_buy_latest_issue else R.string.order_buy_this_issue
        cell.title.text = cell.itemView.context.getString(title)

        cell.date.text = singleIssueDateFormatter.format(getIssuesResponse.issueDate)

        val button = cell.purchaseButton
        // Passing false with an empty saving string gives the plain price with no period wording
        // and no suffix.
        bindNewspaperBundleButton(button, itemView.bundle, getIssuesResponse, false, "")
        cell.date.text = singleIssueDateFormatter.format(getIssuesResponse.issueDate)
        val info = NewspaperInfo.fromCidAndDate(getIssuesResponse.cid, getIssuesResponse.issueDate)
        imageBinder.loadImageAfterLayout(cell.image, info) {
            cell.image.setImageBitmap(it)
        }
    }

    /**
     * Only the text view is made clickable; the tap goes to onRestorePurchasesClicked.
     */
    fun bind(cell: BundlePaymentOptionsAdapter.RestorePurchasesViewHolder) {
        cell.text.setOnClickListener {
            listener?.onRestorePurchasesClicked()
        }
    }

    private fun bindBundles(
        items: List<Bundle>,
        monthsToPrices : List<Pair<Int, Float>>,
        lowestPrice: Pair<Int, Float>,
        cell: BundlePaymentOptionsAdapter.BundleViewHolder,
        context: Context
    ) {
        cell.buildBundlesView(items.size)
        // Bundles are ordered by descending Period ordinal, so later-declared periods come first;
        // monthsToPrices is indexed in the same loop and must already follow this order.
        val sortedItems = items.sortedByDescending { it.purchasePeriod.ordinal }
        // The loop runs over the buttons actually built, so each index must exist in both
        // sortedItems and monthsToPrices.
        for(i in 0 until cell.buttons.childCount) {
            val bundle = sortedItems[i]
            val monthsToPricesItem = monthsToPrices[i]
            val currency = bundle.iapProduct?.currency ?: bundle.currency
            val savePriceString = getSavePriceString(
                context = context,
                price = monthsToPricesItem,
                lowestPrice = lowestPrice,
                currency = currency
            )
            val button = cell.buttons.getChildAt(i) as MaterialButton
            bindBundleButton(button, bundle, savePriceString)
        }
    }

    private fun bindNewspaperBundleButton(button: MaterialButton, iapProduct: IapProduct) {
        button.visibility = View.VISIBLE
        button.text = PriceUtils.formatLocal(iapProduct.priceRaw, iapProduct.currency)
        button.setOnClickListener {
            listener?.onPurchaseClicked(
                iapProduct
            )
        }
    }

    /**
     * isSubscription picks between the period template and the bare price; in both cases the store
     * product's price is preferred, falling back to the newspaper info formatted in the bundle's
     * currency.
     */
    private fun bindNewspaperBundleButton(
        button: MaterialButton,
        bundle: Bundle,
        newspaperBundleInfo: NewspaperBundleInfo,
        isSubscription: Boolean,
        saveString: String
    ) {
        button.visibility = View.VISIBLE
        if (isSubscription) {
            val context = button.context
            val price = bundle.iapProduct?.let {
                PriceUtils.formatLocal(
                    it.priceRaw,
                    it.currency
                )
            }
                ?: newspaperBundleInfo.getFormattedPrice(bundle.currency)
            button.text = getPriceString(context, bundle, price, saveString)
        } else {
            button.text = bundle.iapProduct?.let {
                PriceUtils.formatLocal(it.priceRaw, it.currency)
            } ?: newspaperBundleInfo.getFormattedPrice(bundle.currency)
        }
        button.setOnClickListener {
            // A tap reports both the newspaper info and the bundle, unlike the other button
            // overloads.
            listener?.onPurchaseClicked(newspaperBundleInfo, bundle)
        }
    }

    private fun bindBundleButton(
        button: MaterialButton,
        bundle: Bundle,
        saveString: String
    ) {
        button.visibility = View.VISIBLE
        val context = button.context
        button.text = getPriceString(context, bundle, saveString)
        button.setOnClickListener {
            listener?.onPurchaseClicked(bundle)
        }
    }

    /**
     * Resolves the price text, store product first and otherwise the bundle's preformatted price,
     * then hands it to the template overload.
     */
    private fun getPriceString(
        context: Context,
        bundle: Bundle,
        saveString: String
    ): String {
        val price = bundle.iapProduct?.let {
            PriceUtils.formatLocal(it.priceRaw, it.currency)
        }
            ?: bundle.formattedPrice

        return getPriceString(context = context, bundle = bundle, priceString = price, saveString = saveString)
    }

    private fun getPriceString(
        context: Context,
        bundle: Bundle,
        priceString: String,
        saveString: String
    ): String {
        // Starts as a bare placeholder so any period not listed below shows the price alone.
        var rawString = "%s"
        when (bundle.purchasePeriod) {
            Period.Weekly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_week)
            }
            Period.BiWeekly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_bi_week)
            }
            Period.Monthly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_month)
            }
            Period.Quarterly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_quarter)
            }
            Period.HalfYearly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_half_year)
            }
            Period.Yearly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_year)
            }
            Period.BiYearly -> {
                rawString = context.resources.getString(R.string.bundle_price_per_bi_year)
            }
            Period.Months -> {
                rawString = context.resources.getString(R.string.bundle_price_per_amount_months)
                // First pass: issueDateTo fills the second argument and "%s" is written back into
                // the first slot, leaving a template the final format can fill with the price.
                rawString = String.format(rawString, "%s", bundle.issueDateTo)
            }
            else -> {}
        }
        // Formatted with Locale.US while the price itself is already localized; a non-empty saving
        // string is appended after one space.
        return String.format(Locale.US, rawString, priceString).run {
            if (saveString.isNotEmpty()) {
                "$this $saveString"
            } else {
                this
            }
        }
    }

    /**
     * Returns an empty string when there is no saving, which getPriceString takes as "no suffix".
     */
    private fun getSavePriceString(
        context: Context,
        price: Pair<Int, Float>,
        lowestPrice: Pair<Int, Float>,
        currency: String
    ): String {
        val resultSaving = getSavePrice(price, lowestPrice)
        // Only a positive saving is shown; the -1F sentinel and a zero difference both give an
        // empty string.
        return if (resultSaving > 0) {
            String.format(
                Locale.US,
                context.resources.getString(R.string.bundle_price_save),
                PriceUtils.formatLocal(resultSaving, currency)
            )
        } else {
            ""
        }
    }

    /**
     * Only lowestPrice.second is read; lowestPrice.first plays no part in the result.
     */
    private fun getSavePrice(
        price: Pair<Int, Float>,
        lowestPrice: Pair<Int, Float>
    ): Float {
        // Shows a saving only when first × lowest.second − second is positive, and returns that
        // same value. For example, (12, 100f) against (1, 10f) gives 12 × 10 − 100 = 20.
        // Otherwise it returns −1F, meaning no saving.
        return if (price.first * lowestPrice.second - price.second > 0) {
            price.first * lowestPrice.second - price.second
        } else {
            -1F
        }
    }

    /**
     * Extends the image loader interface so one object handles both taps and cover loading for
     * this binder.
     */
    interface Listener: PublicationImageBinder.ImageLoader {
        fun onPublicationClicked(newspaperBundleInfo: NewspaperBundleInfo, bundle: Bundle)
        fun onPurchaseClicked(bundle: Bundle)
        fun onPurchaseClicked(newspaperBundleInfo: NewspaperBundleInfo, bundle: Bundle)
        fun onPurchaseClicked(iapProduct: IapProduct)
        fun onRestorePurchasesClicked()
    }
}
