package com.evsanor.pressreader.android.core

/**
 * The ActionState of an action that has started and not finished yet.
 */
object Loading : ActionState()
