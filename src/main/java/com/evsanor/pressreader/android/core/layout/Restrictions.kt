/*
 * Mutable restriction flags; comments stay enabled unless commentsDisabled is set.
 */
package com.evsanor.pressreader.android.core.layout

data class Restrictions(var commentsDisabled: Boolean = false)
