/*
 * Wraps the bundle endpoints: listing offered bundles, listing the user's active bundles, buying a
 * bundle and cancelling one. Each call builds an HttpRequestHelper and registers start, end-text
 * or attribute listeners on its response element tree. Only then does it send the request, so the
 * parse fills local lists or status objects while it runs. The public list and cancel calls defer
 * that work into Rx sources on the io scheduler. Purchases run synchronously and post a
 * BundlePurchased event on success.
 */
package com.evsanor.pressreader.android.core.net

import android.util.Pair
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.setService
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle
import com.evsanor.pressreader.android.core.catalog.bundles.BundlePurchaseStatus
import com.evsanor.pressreader.android.core.catalog.bundles.FlexibleBundlePurchaseStatus
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.pressreader.android.core.catalog.bundles.NonFlexibleBundlePurchaseStatus
import com.evsanor.pressreader.android.core.catalog.bundles.PurchasedBundleStatus
import com.evsanor.pressreader.android.core.events.BundlePurchased
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.core.purchase.UserBundleProduct
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.misc.Extensions
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.Completable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BundleService {
    @JvmStatic
    fun cancelBundle(service: Service?, userProductId: Int): Completable {
        // The request is built and sent inside the action, on the io scheduler.
        return Completable.fromAction {
            val containerAttributes = android.os.Bundle()
            containerAttributes.putInt("user-product-id", userProductId)
            HttpRequestHelper("cancel-bundle")
                    .setRequestBody(containerAttributes)
                    .sendRequest(service)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends an XML purchase request and parses the reply into a status object. A non-null
     * newspaperCids list makes it a flexible purchase with per-title entries and price breakdown
     * fields. A null list makes it a non-flexible purchase with a single price.
     */
    @Throws(Exception::class)
    private fun generalPurchaseBundle(service: Service, productId: Int, confirmed: Boolean, newspaperCids: List<Pair<String, Date?>>?, mainTitleCid: String?, promoCode: String?): BundlePurchaseStatus {
        val helper = HttpRequestHelper("purchase-bundle")
        val authParamsBuilder = StringBuilder()
        authParamsBuilder.append("<checkout-challenge-support>1</checkout-challenge-support>")

        val requestBodyBuilder = StringBuilder()
        requestBodyBuilder.append("<product-id>").append(productId).append("</product-id>")
        requestBodyBuilder.append("<confirmed>").append(if (confirmed) 1 else 0).append("</confirmed>")
        if (!Extensions.isNullOrEmpty(promoCode)) {
            requestBodyBuilder.append("<promocode>").append(promoCode).append("</promocode>")
        }
        val status: BundlePurchaseStatus
        if (newspaperCids != null) {
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            for (cidIssuePair in newspaperCids) {
                val cid = cidIssuePair.first
                val issue = cidIssuePair.second
                // Only a confirmed request marks a title, and only the cid equal to mainTitleCid.
                // The tag comes out as <cid main-title='1' issue-date="yyyy-MM-dd">cid</cid>, or
                // <cid >cid</cid> when there is no issue date and the title is not main.
                val startTag = "<cid " + (if (confirmed && mainTitleCid != null && mainTitleCid == cid) "main-title='1'" else "")
                if (issue != null) {
                    requestBodyBuilder.append(startTag).append(" issue-date=").append("\"").append(df.format(issue)).append("\"").append(">").append(cid).append("</cid>")
                } else {
                    requestBodyBuilder.append(startTag).append(">").append(cid).append("</cid>")
                }
            }
            status = FlexibleBundlePurchaseStatus()
        } else {
            status = NonFlexibleBundlePurchaseStatus()
        }

        // Listeners must be attached before sendRequest, because the response is parsed while the
        // request is sent and the listeners write into status as elements arrive.
        val responseElement = helper.responseElement
        responseElement.getChild("status").setEndTextElementListener { status.status = it }
        responseElement.getChild("full-price").setEndTextElementListener { (status as FlexibleBundlePurchaseStatus).setFullPrice(it) }
        responseElement.getChild("discount").setEndTextElementListener { (status as FlexibleBundlePurchaseStatus).setDiscount(it) }
        responseElement.getChild("adjusted-price").setEndTextElementListener { (status as FlexibleBundlePurchaseStatus).setAdjustedPrice(it) }
        // The same "price" element fills the single price of a non-flexible status, or the full
        // price of a flexible one.
        responseElement.getChild("price").setEndTextElementListener {
            if (status is NonFlexibleBundlePurchaseStatus) {
                status.setPrice(it)
            } else {
                (status as FlexibleBundlePurchaseStatus).setFullPrice(it)
            }
        }

        responseElement.getChild("challengeUrl").setEndTextElementListener { status.setChallengeUrl(it) }
        responseElement.getChild("orderId").setEndTextElementListener { status.setPendingOrderId(it) }

        // The purchase fields travel in the extended auth body together with the checkout
        // challenge flag.
        helper.setExtendedAuthRequestBody(service, requestBodyBuilder.toString(), authParamsBuilder.toString())
        helper.sendRequest(service)
        // isSuccess is read after parsing, so the event carries the fully filled status.
        if (status.isSuccess) {
            RxBus.getDefault().postEvent(BundlePurchased(status))
        }
        return status
    }

    @Throws(Exception::class)
    private fun getBundlesSync(service: Service): List<Bundle> {
        // Counts every bundle element in response order, including ones dropped for status other
        // than 1. Kept bundles therefore keep their original position, for example 0 and 2 when
        // the middle one is skipped.
        var order = 0
        val bundles = ArrayList<Bundle>()
        var currentBundle: Bundle? = null
        val groupIds = ArrayList<String>()
        val helper = HttpRequestHelper("get-bundles")
        val bundleElement = helper.responseElement.getChild("bundles").getChild("bundle")
        val bundleGroupElement = helper.responseElement.getChild("bundle-groups").getChild("bundle-group")

        bundleElement.setStartElementListener {
            if (it != null) {
                currentBundle = Bundle.create(service.id, it)
                currentBundle?.order = order++
                if (currentBundle?.status == 1) {
                    bundles.add(currentBundle!!)
                }
            }
        }
        // Items attach to the most recently started bundle, even if that bundle was not added to
        // the result. Items marked exclude are skipped.
        bundleElement.getChild("cids")?.getChild("item")?.setStartElementListener {
            val newspapersBundleInfo = NewspaperBundleInfo(it)
            if (!newspapersBundleInfo.isExclude) {
                currentBundle?.newspapersBundleInfo?.add(newspapersBundleInfo)
            }
        }

        bundleGroupElement.setStartElementListener {
            val groupIdsStr = it.getValue("bundleIds")
            if (groupIdsStr != null) {
                // Ids are split on commas with no trimming, so "5, 7" yields "5" and " 7", and "
                // 7" will not match a bundle id.
                groupIds.addAll(groupIdsStr.split(","))
            }
        }

        helper.sendRequest(service)

        // Bundles that belong to no bundle group are not offered as payment options
        bundles.forEach {
            // Runs after sendRequest, so the group ids are complete whichever section came first
            // in the response.
            it.hideFromPaymentOptions = !groupIds.contains(it.id)
        }

        return bundles
    }

    @JvmStatic
    fun getUserBundleProduct(service: Service?): Single<List<UserBundleProduct>> {
        // The whole fetch runs inside the callable, so each subscription sends a new request. A
        // missing or non-numeric id, or an unknown status name, throws inside the callable and
        // reaches the subscriber as an error.
        return Single.fromCallable<List<UserBundleProduct>> {
            val bundleProducts = ArrayList<UserBundleProduct>()
            val helper = HttpRequestHelper("get-active-user-bundles")

            var currentUserBundleProduct: UserBundleProduct? = null
            val userBundlesElement = helper.responseElement.getChild("user-bundles").getChild("user-bundle")

            userBundlesElement.setStartElementListener {
                val userProductId = Integer.valueOf(it.getValue("user-product-id"))
                val productId = Integer.valueOf(it.getValue("product-id"))
                val productName = it.getValue("product-name")
                val isSubscription = "1" == it.getValue("is-subscription")
                val isConsumable = "1" == it.getValue("is-consumable")
                val isAutoRenewable = "1" == it.getValue("is-auto-renewable")
                val formattedPrice = it.getValue("formatted-bundle-price")
                val period = Extensions.getIntAttrValue(it.getValue("issue-date-to"), 10, 1)
                val periodType = it.getValue("issue-date-to-type")
                val pPeriod = BundleProduct.Period(period, periodType)
                val bundleProduct = BundleProduct(productId, productName, isSubscription, isConsumable, isAutoRenewable, formattedPrice, pPeriod)

                val statusName = it.getValue("status-name")
                val status = PurchasedBundleStatus.valueOf(statusName)
                val userBundleProduct = UserBundleProduct(userProductId, bundleProduct, status)
                // renew-date is parsed only when the attribute is present. A malformed date is
                // logged and renewDate stays unset, rather than failing the whole list.
                if (it.getIndex("renew-date") >= 0) {
                    try {
                        userBundleProduct.renewDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it.getValue("renew-date"))
                    } catch (e: ParseException) {
                        Timber.e(e)
                    }
                }
                bundleProducts.add(userBundleProduct)
                currentUserBundleProduct = userBundleProduct
            }
            // Bundle items belong to the user bundle started most recently, so the response must
            // list each bundle's items after its own start element.
            userBundlesElement.getChild("bundle-items").getChild("item").setStartElementListener { _it ->
                currentUserBundleProduct?.bundleItems?.let {
                    val newspaper = Newspaper.NewspaperBuilder()
                            .setService(service)
                            .setTitle(_it.getValue("publication-name"))
                            .setCid(_it.getValue("publication-cid"))
                            .build()
                    it.add(newspaper)
                }
            }

            helper.sendRequest(service)

            bundleProducts
        }.subscribeOn(Schedulers.io())
    }

    @JvmStatic
    @Throws(Exception::class)
    fun purchaseBundle(service: Service, productId: Int, issueCid: String?, issueDate: Date?): BundlePurchaseStatus {
        // A null issueCid sends no title list, which selects a non-flexible purchase. Otherwise
        // the single cid is also passed as the main title, and confirmed is true, so it gets
        // main-title='1'. No promo code is sent.
        val issue = if (issueCid != null) Pair(issueCid, issueDate) else null
        val newspapers = if (issue != null) listOf(issue) else null
        return generalPurchaseBundle(service, productId, true, newspapers, issueCid, null)
    }

    fun getBundles(service: Service): Single<List<Bundle>> {
        // Deferred, so each subscription fetches again on the io scheduler.
        return Single.fromCallable { getBundlesSync(service) }.subscribeOn(Schedulers.io())
    }
}
