/*
 * A RecyclerView adapter that shows a list of payment options made of several item kinds, each
 * with its own cell layout. getItemViewType reports each item's type number, onCreateViewHolder
 * turns that number into a holder, and onBindViewHolder casts the holder to match the item's class
 * before passing both to the shared cellBinder. Bundle cells contain a nested publications list.
 * When a bundle cell is recycled, that list's scroll state is saved under the item's id and handed
 * back to the binder the next time the same id is bound. DiffCallback matches items by id first
 * and by full equality second.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.adapter

import android.os.Parcelable
import android.text.Html
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.utils.LicenseLinkMovementMethod
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.getColorStateListCompat
import com.evsanor.pressreader.android.extenstions.getLayoutInflater
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.paymentoptions.model.BundlePaymentOptionsItemView
import com.evsanor.pressreader.android.oem.paymentoptions.view.BundlePaymentOptionsPublicationsView
import com.evsanor.pressreader.android.view.PRImageView
import com.evsanor.pressreader.android.view.PRListAdapter
import com.evsanor.pressreader.android.view.URLSpanNoUnderline

internal class BundlePaymentOptionsAdapter(val cellBinder: BundlePaymentOptionsCellBinder) :
    PRListAdapter<BundlePaymentOptionsItemView<*>, BundlePaymentOptionsAdapter.ItemViewHolder>(
        DiffCallback
    ) {

    /**
     * Maps an item id to the saved state of that bundle cell's nested list. It is written in
     * onViewRecycled and read on bind. An id with no entry yields null, so the first bind of an
     * item gets no saved state.
     */
    private val recyclersStates = mutableMapOf<Any, Parcelable?>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Each cast below only works if the item's type number is mapped to that holder class in
        // onCreateViewHolder; otherwise the cast throws ClassCastException. Privacy policy items
        // fall to the else branch because their holder fills itself in its init block.
        when (val item = getItem(position)) {
            is BundlePaymentOptionsItemView.BundleItemView -> {
                val bundleItem = item as BundlePaymentOptionsItemView.BundleItemView
                val holderObject = (holder as BundleViewHolder)
                // The id is stored on the holder before binding so that onViewRecycled knows which
                // key to save the nested list state under.
                holderObject.idObject = bundleItem.getId()
                cellBinder.bind(holderObject, recyclersStates[bundleItem.getId()], bundleItem)
            }
            is BundlePaymentOptionsItemView.AllBundleItemView -> {
                val bundleItem = item as BundlePaymentOptionsItemView.AllBundleItemView
                val holderObject = (holder as BundleViewHolder)
                holderObject.idObject = bundleItem.getId()
                cellBinder.bind(holderObject, recyclersStates[bundleItem.getId()], bundleItem)
            }
            is BundlePaymentOptionsItemView.TitleSubscriptionItemView -> {
                val bundleItem = item as BundlePaymentOptionsItemView.TitleSubscriptionItemView
                val holderObject = (holder as BundleViewHolder)
                holderObject.idObject = bundleItem.getId()
                cellBinder.bind(holderObject, recyclersStates[bundleItem.getId()], bundleItem)
            }
            is BundlePaymentOptionsItemView.FlexibleSingleIssueItemView -> {
                val singleItem = item as BundlePaymentOptionsItemView.FlexibleSingleIssueItemView
                // Single issue cells have no nested list, so no saved state is passed in.
                cellBinder.bind(holder as SingleIssueViewHolder, singleItem)
            }
            is BundlePaymentOptionsItemView.SingleIssueItemView -> {
                val singleItem = item as BundlePaymentOptionsItemView.SingleIssueItemView
                cellBinder.bind(holder as SingleIssueViewHolder, singleItem)
            }
            is BundlePaymentOptionsItemView.RestorePurchasesItemView -> {
                // Only the holder is passed here; this item carries nothing the binder needs.
                cellBinder.bind(holder as RestorePurchasesViewHolder)
            }
            else -> Unit
        }
    }



    // viewType is the value of BundlePaymentOptionsItemView.type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = parent.getLayoutInflater()
        // Types 1 to 3 share the bundle layout, and types 4 and 7 share the single issue layout.
        // Any other number gets a bare empty View, so creating a holder never fails on an unknown
        // type.
        return when (viewType) {
            1,
            2,
            3 -> BundleViewHolder(
                layoutInflater.inflate(R.layout.oem_payment_options_bundle_cell, parent, false)
            )
            4 -> SingleIssueViewHolder(
                layoutInflater.inflate(R.layout.oem_payment_options_single_issue_cell, parent, false)
            )
            7 -> SingleIssueViewHolder(
                layoutInflater.inflate(R.layout.oem_payment_options_single_issue_cell, parent, false)
            )
            5 -> PrivacyPolicyViewHolder(
                layoutInflater.inflate(R.layout.oem_payment_options_privacy_policy, parent, false)
            )
            6 -> RestorePurchasesViewHolder(
                layoutInflater.inflate(R.layout.oem_payment_options_restore_purchases, parent, false)
            )
            else -> ItemViewHolder(View(parent.context))
        }
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BundleViewHolder) {
            holder.idObject?.let {
                // The state is read before clear runs, so what gets saved reflects the list as it
                // was shown and not the emptied list.
                recyclersStates[it] = holder.list.recyclerState
            }
            holder.list.clear()
        }
    }

    /**
     * The item's own type number serves as the view type, tying getItemViewType to the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    internal class BundleViewHolder(view: View) : ItemViewHolder(view) {

        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val list: BundlePaymentOptionsPublicationsView = view.findViewById(R.id.list)
        val buttons: LinearLayout = view.findViewById(R.id.purchase_buttons)
        var idObject: Any? = null

        /**
         * Rebuilds the button row from scratch so no buttons from an earlier binding are left
         * behind. Only the first button uses the selected layout: childSize 3 gives one selected
         * button and two plain ones, and 0 leaves the row empty.
         */
        fun buildBundlesView(childSize: Int) {
            buttons.removeAllViews()
            for (i in 0 until childSize) {
                buttons.addView(buttons.getLayoutInflater().inflate(if (i == 0)R.layout.payment_options_button_selected else R.layout.payment_options_button, buttons, false))
            }
        }
    }

    internal class SingleIssueViewHolder(view: View) : ItemViewHolder(view) {

        val title: TextView = view.findViewById(R.id.buy_title)
        val image: PRImageView = view.findViewById(R.id.image)
        val date: TextView = view.findViewById(R.id.date)
        val purchaseButton: MaterialButton = view.findViewById(R.id.purchase_button)

        init {
            image.setNeedFillVertically(false)
            // On non-tablets the button's width is set to 0 and the button is aligned to the
            // parent's right edge, so its size comes from the RelativeLayout rules rather than
            // from its content.
            if (!GlobalConfiguration.isTablet()) {
                (purchaseButton.layoutParams as RelativeLayout.LayoutParams).apply {
                    width = 0
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }
        }
    }

    internal class PrivacyPolicyViewHolder(view: View) : ItemViewHolder(view) {

        val text: TextView = view.findViewById(R.id.text)

        init {
            // The footer HTML is parsed once when the holder is created. It is cast to Spannable
            // so that URLSpanNoUnderline.format can work on its link spans; the movement method
            // makes those links clickable.
            val html = Html.fromHtml(ServiceLocator.getInstance().context.getString(R.string.bundle_footer_text))
            text.text = URLSpanNoUnderline.format(html as Spannable)
            text.movementMethod = LicenseLinkMovementMethod.getInstance(view.context)
            text.setLinkTextColor(view.context.getColorStateListCompat(R.color.pressreader_main_green))
        }
    }

    internal class RestorePurchasesViewHolder(view: View) : ItemViewHolder(view) {

        val text: TextView = view.findViewById(R.id.tv_restore_purchases)

    }

    companion object {

        @JvmStatic
        val DiffCallback: DiffUtil.ItemCallback<BundlePaymentOptionsItemView<*>> =
            object : DiffUtil.ItemCallback<BundlePaymentOptionsItemView<*>>() {

                override fun areItemsTheSame(oldCellInfo: BundlePaymentOptionsItemView<*>, newCellInfo: BundlePaymentOptionsItemView<*>): Boolean {
                    // Reports whether two entries stand for the same item, so DiffUtil can treat
                    // it as a move or a change instead of a remove plus an insert.
                    return oldCellInfo.equalsByIds(newCellInfo)
                }

                override fun areContentsTheSame(oldCellInfo: BundlePaymentOptionsItemView<*>, newCellInfo: BundlePaymentOptionsItemView<*>): Boolean {
                    // Uses the items' equals, so the row is rebound only when its data actually
                    // differs.
                    return oldCellInfo == newCellInfo
                }
            }
    }
}
