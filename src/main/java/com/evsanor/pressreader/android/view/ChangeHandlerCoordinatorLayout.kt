/*
 * Keeps touches away from child views while Conductor controller transitions run. As a
 * ControllerChangeListener it adds one to the count for each started change and takes one off for
 * each completed change, and onInterceptTouchEvent takes every touch while the count is above
 * zero; the count only returns to zero if every start is matched by a completion.
 */
package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

class ChangeHandlerCoordinatorLayout : InsetsDispatchingCoordinatorLayout, ControllerChangeHandler.ControllerChangeListener {

    // Number of controller changes in progress; touches are intercepted while any is running
    private var changeCount = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onChangeStarted(
        to: Controller?,
        from: Controller?,
        isPush: Boolean,
        container: ViewGroup,
        handler: ControllerChangeHandler
    ) {
        changeCount++
    }

    override fun onChangeCompleted(
        to: Controller?,
        from: Controller?,
        isPush: Boolean,
        container: ViewGroup,
        handler: ControllerChangeHandler
    ) {
        changeCount--
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true makes the ViewGroup cancel the touch for the child that holds it; with no
        // change running, the CoordinatorLayout's own interception decides.
        return changeCount > 0 || super.onInterceptTouchEvent(ev)
    }
}
