/*
 * Keeps the email consent flags for the news digest and for offers and promotions, and saves both
 * to the account service each time one of them is toggled. onOptionSelected sets the local flag
 * first and then sends both flags through AccountManagmentService. On success it posts an
 * AccountSettingChanged event and records analytics. On failure it restores the flag and emits the
 * reverted option through viewStateFlow so the UI can undo the toggle. Every save subscription is
 * held in one CompositeDisposable, which is disposed in onCleared.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.events.AccountSettingChanged
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class EmailConsentViewModel @Inject constructor(
    private val serviceManager: ServiceManager,
    private val analyticsTracker: AnalyticsService
) : ViewModel() {

    private val subscription = CompositeDisposable()

    /**
     * Read once at construction and may be null. Saves still pass it as is, but the success event
     * is posted only when it is non-null.
     */
    private val service = serviceManager.lastService

    /**
     * Both flags start false and are never loaded from the account. The first toggle therefore
     * sends false for the other option; for example, turning NEWS on first sends promo=false and
     * news=true.
     */
    private var isNewsDigestChecked = false
    private var isOffersAndPromotionsChecked = false

    /**
     * CONFLATED keeps only the latest unread pair, so if two saves fail before the UI collects,
     * only the last revert reaches it. receiveAsFlow hands each value to a single collector.
     */
    private val _viewStateFlow = Channel<Pair<ConsentOption, Boolean>>(Channel.CONFLATED)
    val viewStateFlow: Flow<Pair<ConsentOption, Boolean>> = _viewStateFlow.receiveAsFlow()

    /**
     * Maps the option to its backing flag. The when is exhaustive, so a new ConsentOption must get
     * a branch here.
     */
    private fun updateCheckState(
        option: ConsentOption,
        isChecked: Boolean
    ) {
        when (option) {
            ConsentOption.NEWS -> {
                isNewsDigestChecked = isChecked
            }
            ConsentOption.PROMO -> {
                isOffersAndPromotionsChecked = isChecked
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the pending saves stops their callbacks from touching state or posting events
        // once the ViewModel is gone.
        subscription.dispose()
    }

    fun onOptionSelected(option: ConsentOption, isChecked: Boolean) {
        // Local flags take the requested value at once, so a later toggle of the other option
        // sends this value rather than an older one.
        updateCheckState(option, isChecked)
        // Sends both flags: the toggled option takes the new value, the other keeps its last
        // requested value.
        val disposable = AccountManagmentService
            .saveUserNotifications(
                service,
                if (option == ConsentOption.PROMO) isChecked else isOffersAndPromotionsChecked,
                if (option == ConsentOption.NEWS) isChecked else isNewsDigestChecked
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    service?.let { RxBus.getDefault().postEvent(AccountSettingChanged(it)) }
                    when (option) {
                        ConsentOption.NEWS -> {
                            // Analytics are recorded only after the save succeeds, using the value
                            // the user chose.
                            analyticsTracker.PR_Email_Permission("newsdigest", isChecked)
                        }
                        ConsentOption.PROMO -> {
                            analyticsTracker.PR_Email_Permission("promo", isChecked)
                        }
                    }
                },
                {
                    Timber.e(it)

                    // Restore the local flag to the state that the UI is reverted to.
                    updateCheckState(option, !isChecked)

                    // Revert the toggle in the UI since saving failed
                    viewModelScope.launch {
                        // send is a suspending call, so it needs a coroutine. Because of CONFLATED
                        // it never waits here.
                        _viewStateFlow.send(option to !isChecked)
                    }
                }
            )
        // Kept so that onCleared can dispose a save that is still running.
        subscription += disposable
    }

    enum class ConsentOption {
        NEWS,
        PROMO,
    }

}
