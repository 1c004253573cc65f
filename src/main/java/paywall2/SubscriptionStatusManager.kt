/*
 * Keeps the user's subscription and purchase states in PaywallPreferences and publishes them
 * through two LiveData fields. An update fetches terms and prices, asks the play status use case
 * for the current state, and may merge it with the saved states. The result is filtered to active
 * states, saved, reported to analytics and mapped to functionalities. The getters read back from
 * preferences, so they reflect whatever publishSubscriptionStatus last saved. A failed fetch is
 * ignored, and a failed play call falls back to the saved state.
 */
package paywall2

import androidx.lifecycle.MutableLiveData
import app.conversion.PaywallPreferences
import app.core.Account
import app.core.PaywallConfig
import app.core.mapProductsToFunctionalities
import app.core.logger
import app.digital.SubscriptionTier
import app.logger.RingLogger
import app.paywall.PaywallState
import app.paywall.usecase.GetPlaySubscriptionStatusUseCase
import app.paywall2.PaywallConfigUpdater
import app.tracking.AnalyticsReporter
import javax.inject.Inject
import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable

class SubscriptionStatusManager @Inject constructor(
  private val getPlaySubscriptionStatusUseCase: GetPlaySubscriptionStatusUseCase,
  private val paywallPreferences: PaywallPreferences,
  private val account: Account,
  private val paywallConfiguration: PaywallConfig,
  private val paywallConfigFetcher: PaywallConfigUpdater,
  private val firebaseUserPropertyManager: AnalyticsReporter
) {

  val activeFunctionalityLiveData = MutableLiveData<Map<String, PaywallState>>()
  /**
   * Read from preferences when the object is built, so observers get a value before any update
   * runs.
   */
  val playSubscriptionStatusLiveData = MutableLiveData<PaywallState>().apply { value = getPlaySubscriptionStatus() }

  /**
   * Resets the four preference groups only when no active status is left; the caller still saves
   * the empty list afterwards.
   */
  private fun clearPreferencesIfEmpty(list: List<PaywallState>) {
    if (list.isEmpty()) {
      paywallPreferences.resetSubscriptionData()
      paywallPreferences.resetPurchaseData()
      paywallPreferences.resetTrialData()
      paywallPreferences.resetFunctionalityData()
    }
  }

  /**
   * Keeps only active states. If any in-app state shares a userEmail with any subscription, every
   * subscription is dropped, including ones for other emails. For example, in-app A (a@x) with
   * subscriptions B (a@x) and C (b@x) gives [A]. Otherwise the result is the in-app states
   * followed by the subscriptions.
   */
  private fun selectActiveSubscriptions(vararg statuses: PaywallState): List<PaywallState> {
    val activeStatuses = statuses.filter { it.isActive }
    val inAppStatuses = activeStatuses.filter { it.isInApp }
    val subscriptionsStatus = activeStatuses.filter { it.isSubscription }
    val hasIntersections = inAppStatuses.any { inApp ->
      subscriptionsStatus.any { sub ->
        inApp.userEmail == sub.userEmail
      }
    }
    return if (hasIntersections) inAppStatuses else (inAppStatuses + subscriptionsStatus).toList()
  }

  private fun loadSubscriptionStatuses(): List<PaywallState> {
    val subscriptionStatusList = paywallPreferences.getSubscriptionStatuses()
    return subscriptionStatusList
  }

  private fun publishSubscriptionStatus(vararg statuses: PaywallState) {
    val filtered = selectActiveSubscriptions(*statuses)
    clearPreferencesIfEmpty(filtered)
    paywallPreferences.saveSubscriptionStatuses(filtered)
    firebaseUserPropertyManager.reportSubscriptions(filtered)
    val activeFunctionality = paywallConfiguration.mapProductsToFunctionalities(
      filtered,
      paywallPreferences.getSavedFunctionalities()
    )
    RingLogger.debug("Set activeFunctionality ${activeFunctionality.keys}", logger)
    activeFunctionalityLiveData.postValue(activeFunctionality)
    // Read after saveSubscriptionStatuses, so it reflects the list just saved.
    playSubscriptionStatusLiveData.postValue(getPlaySubscriptionStatus())
  }

  internal fun updateStatus(forceRefresh: Boolean = false, mergeExisting: Boolean) {
    RingLogger.debug("Start updating state of all subscriptions and functionality", logger)
    // The returned disposable is not kept; results and errors go to StatusSubscriber.
    executeUpdateStatus(forceRefresh, mergeExisting).subscribe(StatusSubscriber())
  }

  /**
   * Keeps mappings where some product string contains the state's sku and the saved play status is
   * active, then saves the first matching key. When nothing matches, first() throws. Inside
   * executeUpdateStatus that error reaches StatusSubscriber.onError.
   */
  private fun updateEntitledFeatures(paywallState: PaywallState) {
    paywallConfiguration
      .defaultFunctionalitiesMapping
      .filter { it.value.isNotEmpty() }
      .filter { functionality ->
        functionality.value.forEach { product ->
          if (product.contains(paywallState.sku) && getPlaySubscriptionStatus().isActive) return@filter true
        }
        return@filter false
      }
      .also { entitledFeatures ->
        paywallPreferences.saveEntitledTier(entitledFeatures.keys.first())
      }
  }

  internal fun executeUpdateStatus(
    forceRefresh: Boolean = false,
    mergeExisting: Boolean
  ): Observable<List<PaywallState>> {
    // A fetch failure is logged and replaced with a value, so the chain still goes on to the play
    // status call.
    return paywallConfigFetcher.fetchTermsAndPrice(forceRefresh)
      .onErrorReturn { error ->
        RingLogger.error("Update fetchTermsAndPrice error $error")
        //No need to handle an error
      }
      .flatMap {
        RingLogger.info("Call for play subscription state started", logger)
        getPlaySubscriptionStatusUseCase.buildStatusObservable(null)
      }
      .map { paywallState ->
        RingLogger.info("Call for play subscription state received $paywallState", logger)
        if (mergeExisting) {
          // Puts the fresh state first, then the saved ones, so all of them go through the same
          // active and intersection filtering.
          val vararg = mutableListOf(paywallState).apply {
            addAll(loadSubscriptionStatuses())
          }.toTypedArray()
          publishSubscriptionStatus(*vararg)
        } else {
          publishSubscriptionStatus(paywallState)
        }
        paywallState
      }
      .onErrorReturn { error ->
        RingLogger.error("Update subscriptionState play error $error")
        // Covers failures from the play call and from publishing by falling back to the saved
        // status; the next step still publishes it.
        getPlaySubscriptionStatus()
      }
      .flatMap { paywallState ->
        RingLogger.debug("Play subscription state $paywallState", logger)
        // Publishes this single state again, so the saved statuses end up as this state alone if
        // it is active, or empty otherwise.
        publishSubscriptionStatus(paywallState)
        updateEntitledFeatures(paywallState)
        // Wrapped in a one-element list to match the declared List<PaywallState> result.
        Observable.just(mutableListOf(paywallState))
      }
  }

  /**
   * Rebuilt from saved statuses only, with no network call; used when an update fails.
   */
  fun getActiveFunctionality(): Map<String, PaywallState> {
    val activeFunctionality = paywallConfiguration.mapProductsToFunctionalities(
      loadSubscriptionStatuses(),
      paywallPreferences.getSavedFunctionalities()
    )
    return activeFunctionality
  }

  fun getPlaySubscriptionStatus(): PaywallState {
    // Stable sort with in-app states first. For example, [active subscription, active in-app]
    // returns the in-app one, and no active state returns Inactive.
    return loadSubscriptionStatuses()
      .sortedByDescending { it.isInApp }
      .firstOrNull { it.isActive } ?: PaywallState.Inactive
  }

  fun hasUserAccount(): Boolean {
    // Requires both a login and a non-null user id.
    return account.isLoggedIn() && account.getUserId() != null
  }

  /**
   * onNext ignores the result; onError republishes the saved state so observers still get values.
   */
  inner class StatusSubscriber : DisposableObserver<List<PaywallState>>() {
    override fun onComplete() {}
    override fun onNext(statuses: List<PaywallState>) = onStatusesReceived(statuses)
    override fun onError(e: Throwable) {
      RingLogger.error("Update subscriptionState error $e")
      activeFunctionalityLiveData.postValue(getActiveFunctionality())
      playSubscriptionStatusLiveData.postValue(getPlaySubscriptionStatus())
    }

    fun onStatusesReceived(subscriptionStatus: List<PaywallState>) {}
  }
}
