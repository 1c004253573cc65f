package com.evsanor.pressreader.android.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base ViewModel class to work with MVI architecture.
 *
 * The base class with a mandatory mapping of [Action] to [State].
 *
 * [ViewEffect] optional one-time events to express things like Toasts, Error/Success messages and
 * so on.
 * */

abstract class BaseViewModel<Action: ViewAction, State : ViewState, Effect : ViewEffect> : ViewModel() {

    abstract fun handleAction(event: Action)

    //To make sure that it initializes after createInitialState
    private val initialState: State by lazy { createInitialState() }

    /**
     * The lazy initialState is read right here, so createInitialState() runs while the base class
     * is still being constructed.
     */
    private val _viewState: MutableStateFlow<State> =
        MutableStateFlow(initialState)
    val viewState: StateFlow<State> = _viewState.asStateFlow()

    /**
     * No replay or buffer, so an action emitted while nothing collects is lost, and emit suspends
     * until the collector takes it.
     */
    private val _action = MutableSharedFlow<Action>()
    val action = _action.asSharedFlow()

    /**
     * CONFLATED keeps only the latest unreceived effect, and receiveAsFlow hands each effect to
     * just one collector.
     */
    private val _effect: Channel<Effect> = Channel(Channel.CONFLATED)
    val effect = _effect.receiveAsFlow()

    init {
        subscribeActions()
    }

    abstract fun createInitialState(): State

    private fun subscribeActions() {
        viewModelScope.launch {
            action.collect { handleAction(it) }
        }
    }

    fun setAction(event: Action) {
        viewModelScope.launch {
            _action.emit(event)
        }
    }

    fun setEffect(effect: Effect) {
        viewModelScope.launch {
            _effect.send(effect)
        }
    }

    fun setState(state: State) {
        // StateFlow drops a value equal to the current one, so collectors see no update for it.
        _viewState.value = state
    }

}
