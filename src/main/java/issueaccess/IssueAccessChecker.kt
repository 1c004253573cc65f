/*
 * Assembles a combined SubscriptionStatus for one issue by blocking on several sources in turn:
 * the account subscription status, an auto-delivery lookup, the issue's access status with its
 * products checked against billing, and the trial subscription list. Each source is awaited with
 * runBlocking or blockingGet, so the caller's thread waits for every step. connectBilling and
 * disconnectBilling only start and end the billing facade's connection. Any failure along the way
 * yields a default SubscriptionStatus instead of an exception.
 */
package issueaccess

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.model.IssueAccessStatus
import com.evsanor.pressreader.android.core.net.repository.IssueRepository
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.evsanor.pressreader.android.iap.IapProduct
import kotlinx.coroutines.runBlocking
import app.subscription2.SubscriptionStatus
import java.util.Date

class IssueAccessChecker(
  private val issueRepository: IssueRepository,
  private val subscriptionsRepository: SubscriptionsRepository,
  private val billingFacade: BillingServiceFacade,
) : GetSubscriptionStatusUseCase {

  override fun disconnectBilling() {
    billingFacade.endConnection()
  }

  override fun connectBilling() {
    billingFacade.startConnection()
  }

  override fun fetchAccessStatus(
    params: Params,
  ): SubscriptionStatus {
    return try {
      // The status cached on the service is preferred; a fetch happens only when that value is
      // null.
      val subscriptionStatus = runBlocking {
        params.service.subscriptionStatus ?: SubscriptionService.getSubscriptionStatus(
          params.service,
        )
      }
      // Drop a premium product id that billing no longer recognises
      subscriptionStatus.premiumProductId?.let { premiumProductId ->
        if (!billingFacade.checkIfSkuIsValid(premiumProductId).blockingGet()) {
          // When the status came from the service cache, this clears the id on that shared object,
          // so later readers of the service also see null.
          subscriptionStatus.premiumProductId = null
        }
      }
      val isAutoDelivery = runBlocking {
        AutoDeliverySubscriptionRepository.getByCid(params.cid, params.service) != null
      }
      // Offline builds a local placeholder with an empty product list and makes no server request.
      val issueAccessStatus = if (params.service.isOffline) {
        IssueAccessStatus(
          false,
          true,
          ArrayList<IapProduct>(),
          0,
          false,
          "",
        )
      } else {
        // The server's SKU list is filtered through billing, and only the products billing
        // confirms are stored on the access status.
        issueRepository.requestAccessStatus(params.cid, params.date, params.service)
          .flatMap { issueAccessChecker ->
            billingFacade.extractValidSkus(issueAccessChecker.skuList()).map { validIapProducts ->
              issueAccessChecker.updateVerifiedIapProducts(validIapProducts)
            }
          }.blockingGet()
      }
      val trialSubscriptionList = subscriptionsRepository.getTrialSubscriptionList(
        params.service,
        false,
      ).blockingGet()

      return SubscriptionStatus(
        trialSubscriptionList,
        issueAccessStatus,
        subscriptionStatus,
        isAutoDelivery,
      )
    } catch (e: Throwable) {
      // This catches every Throwable from any step, including errors rethrown by blockingGet.
      SubscriptionStatus()
    }
  }

  /**
   * date may be null and is passed unchanged to requestAccessStatus.
   */
  data class Params(
    val cid: String,
    val date: Date?,
    val service: Service
  )
}
