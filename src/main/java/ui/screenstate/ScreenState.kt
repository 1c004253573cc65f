/*
 * Closed set of three screen states: loaded, loading, or error.
 */
package ui.screenstate

sealed class ScreenState {

    data object DataLoaded : ScreenState()

    data object Loading : ScreenState()

    data object Error : ScreenState()

}
