/*
 * Each control is a singleton object; only seeking and section jumps carry data: SeekTo a position
 * in milliseconds (the fragment multiplies timeline seconds by 1000), GoToSection a list position.
 */
package com.evsanor.pressreader.android.radio.v2.ui

/**
 * Player controls the radio screen hands to its view model.
 */
sealed interface RadioAction {
    object PlayClick : RadioAction
    object PauseClick : RadioAction
    object PlayNextClick : RadioAction
    object PlayPrevClick : RadioAction
    object PlayNextSection : RadioAction
    object PlayPrevSection : RadioAction
    object RewindClick : RadioAction
    object FastForwardClick : RadioAction
    object SwitchSpeed : RadioAction
    class SeekTo(val seekTo: Int) : RadioAction
    class GoToSection(val sectionId: Int) : RadioAction
}
