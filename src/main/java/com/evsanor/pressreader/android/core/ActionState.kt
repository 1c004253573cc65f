/*
 * Sealed root for action outcomes; Error in this package is one subclass.
 */
package com.evsanor.pressreader.android.core

sealed class ActionState
