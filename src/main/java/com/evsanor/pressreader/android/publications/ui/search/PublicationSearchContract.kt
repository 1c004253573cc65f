package com.evsanor.pressreader.android.publications.ui.search

import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.publications.vm.SearchResultVM

/**
 * The screen's state, user actions and effects are sealed, so when expressions over each of them
 * must be exhaustive.
 */
class PublicationSearchContract {

    sealed interface State : ViewState {
        /** The Screen initialized. Nothing is loading or happening */
        object Idle : State

        /** Search is in progress */
        object Loading : State

        /** Search result is available */
        data class SearchResultProvided(val result: SearchResultVM) : State

        /** Search failed with an error message */
        data class SearchError(val error: String, val canTryAgain: Boolean) : State
    }

    sealed interface Action : ViewAction {
        data class SearchCharacter(val query: String) : Action

        /** When user needs to step back */
        object OnBackPressed : Action
    }

    sealed interface Effect : ViewEffect {
        /** Navigates back to the previous destination */
        object NavigateBack : Effect
    }
}
