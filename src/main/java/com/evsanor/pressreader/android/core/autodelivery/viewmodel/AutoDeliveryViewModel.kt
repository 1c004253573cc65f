/*
 * Holds the auto-delivery subscriptions of one service and lets the user cancel them, publishing
 * list state, a progress flag and error dialogs through LiveData. init stores the service id once
 * and calls load, which fetches all subscriptions, keeps those whose serviceName equals the
 * service's name and sorts them by next delivery. Cancelling runs the repository delete on a
 * background scheduler and, on success, removes the entry from the list already shown. On failure
 * it posts an ErrorEvent whose retry action repeats the same cancel. Every Rx chain is added to
 * one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.evsanor.pressreader.android.core.autodelivery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.ErrorAction
import com.evsanor.pressreader.android.core.ErrorEvent
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.autodelivery.model.AutoDeliverySubscription
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.net.exception.ResponseException
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.toError
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AutoDeliveryViewModel @Inject constructor(
    private val resourcesManager: ResourcesManager
) : ViewModel() {

    /**
     * Moves from Uninitialized to Loading, then to Loaded or the error resource built by toError.
     */
    val data = MutableLiveData<Resource<List<AutoDeliverySubscription>>>()
    val isProgressDialogVisible = MutableLiveData<Boolean>()
    val error = MutableLiveData<ErrorEvent>()

    private val compositeSubscriptions = CompositeDisposable()
    private var serviceId: Long? = null

    /**
     * A null message falls back to error_contacting_server, and the cancel action is created even
     * when its callback is null.
     */
    private fun buildError(aMessage: String?,
                           positiveCallback: Runnable,
                           negativeCallback: Runnable?): ErrorEvent {

        val title = resourcesManager.getString(R.string.error_dialog_title)
        val message = aMessage?: resourcesManager.getString(R.string.error_contacting_server)
        val positiveButton = resourcesManager.getString(R.string.btn_retry)
        val negativeButton = resourcesManager.getString(R.string.btn_cancel)

        val positiveAction = ErrorAction(positiveButton, positiveCallback)
        val negativeAction = ErrorAction(negativeButton, negativeCallback)

        return ErrorEvent(title, message, positiveAction, negativeAction)
    }

    private fun cancelSubscription(subscription: AutoDeliverySubscription) {
        isProgressDialogVisible.value = true
        compositeSubscriptions.add(
                Completable.fromAction{
                    // check turns a false result from delete into an IllegalStateException, so a
                    // refused delete reaches the error branch and shows error_connection.
                    check(AutoDeliverySubscriptionRepository.delete(
                        subscription,
                        false,
                        true
                    ))
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Drops the cancelled entry locally instead of reloading; while data.value is
                    // null the assignment stays null.
                    data.value = data.value?.copyWith(
                        data = data.value?.data()?.filter { sub -> sub.id != subscription.id }
                    )
                    isProgressDialogVisible.value = false
                }, { err ->
                    isProgressDialogVisible.value = false
                    setError(throwable = err,
                            positiveCallback = Runnable { cancelSubscription(subscription) },
                            negativeCallback = null) })
        )
    }

    /**
     * Only a ResponseException supplies its own message; any other throwable shows
     * error_connection.
     */
    private fun setError(throwable: Throwable, positiveCallback: Runnable, negativeCallback: Runnable?) {
        val message =
                if (throwable is ResponseException) {
                    throwable.message
                } else {
                    resourcesManager.getString(R.string.error_connection)
                }

        error.value = buildError(message, positiveCallback, negativeCallback)
    }

    fun init(serviceId: Long) {
        // Only the first call counts, so a repeated init does not reload and a different id passed
        // later is ignored.
        if(this.serviceId == null) {
            this.serviceId = serviceId
            data.value = Resource.Uninitialized()
            load()
        }
    }

    fun load() {
        // Does nothing when no service is found for serviceId, for example before init.
        val service = ServiceLocator.getInstance().getServiceManager().getById(serviceId) ?: return
        data.value = Resource.Loading()

        compositeSubscriptions.add(AutoDeliverySubscriptionRepository
                .getSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Given subscriptions for services A and B, only those named like this service
                    // remain, ordered by ascending nextDelivery.
                    data.value = Resource.Loaded(
                        data = it.filter { subscription -> subscription.serviceName == service.name }
                            .sortedBy { sub -> sub.nextDelivery }
                    )
                }) { throwable ->
                    data.value = throwable.toError(resourcesManager)
                })
    }

    fun onCancelPressed(subscription : AutoDeliverySubscription) {
        cancelSubscription(subscription)
    }

    fun onTryAgainPressed() {
        load()
    }

    override fun onCleared() {
        // Disposing pending chains stops their callbacks from writing to LiveData after the
        // ViewModel is cleared.
        compositeSubscriptions.clear()
        super.onCleared()
    }
}
