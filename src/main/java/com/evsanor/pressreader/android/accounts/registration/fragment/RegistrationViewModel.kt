/*
 * register sets InProgress at once, then subscribes to the account service's registration call and
 * sets Registered or Failed from the main thread. The subscription sits in a CompositeDisposable
 * that onCleared disposes, so a result arriving after the view model is cleared changes no state.
 */
package com.evsanor.pressreader.android.accounts.registration.fragment

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.registration.RegistrationFieldData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Creates an account from the registration form's fields on the primary service.
 */
class RegistrationViewModel @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val appConfiguration: AppConfiguration,
    private val generalInfo: GeneralInfo,
    private val userSettings: UserSettings,
    private val serviceManager: ServiceManager
) : ViewModel() {

    /**
     * Failed carries the error thrown by the call. The other two states are shared objects with no
     * data.
     */
    sealed interface RegistrationState {
        object InProgress : RegistrationState
        object Registered : RegistrationState
        class Failed(val error: Throwable) : RegistrationState
    }

    private val disposables = CompositeDisposable()

    private val _state = MutableLiveData<RegistrationState>()
    val state: LiveData<RegistrationState> = _state

    fun register(fields: SparseArray<RegistrationFieldData>) {
        // Set synchronously with setValue, so register must be called on the main thread.
        _state.value = RegistrationState.InProgress
        // Each call adds a new subscription without cancelling an earlier one still running, so
        // whichever finishes last sets the final state.
        disposables.add(
            AccountManagmentService.registerAccount(fields)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _state.value = RegistrationState.Registered },
                    { _state.value = RegistrationState.Failed(it) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any registration still in flight, so its callbacks never touch _state.
        disposables.dispose()
    }
}
