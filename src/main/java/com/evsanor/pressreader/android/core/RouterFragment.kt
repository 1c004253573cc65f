package com.evsanor.pressreader.android.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.fragment.BaseFragment

/**
 * A fragment that hosts a stack of child fragments in its own container: [add] pushes on top, [replace]
 * and [setRoot] start a new stack, [handleBack] lets the top fragment handle back first and pops it
 * otherwise. The stack is the child fragment manager's fragments in that container, in the order they
 * were added; each change is committed at once so the stack can be read right after it.
 */
open class RouterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.router_fragment_container }

    val backstack: List<Fragment>
        get() = if (isAdded) childFragmentManager.fragments.filter { it.id == R.id.router_fragment_container } else emptyList()

    val backstackSize: Int
        get() = backstack.size

    val topBaseFragment: BaseFragment?
        get() = backstack.lastOrNull() as? BaseFragment

    fun isNotEmpty(): Boolean = backstackSize > 0

    /**
     * Pushes [fragment] on top of the stack. With [singleTop] nothing is pushed when the top fragment is
     * already of the same class.
     */
    @JvmOverloads
    fun add(fragment: Fragment, tag: String? = null, singleTop: Boolean = false, tx: FragmentTransaction.() -> Unit = {}) {
        if (singleTop && backstack.lastOrNull()?.javaClass == fragment.javaClass) return
        commit {
            tx()
            add(R.id.router_fragment_container, fragment, tag)
        }
    }

    /** Replaces the whole stack with [fragment]. */
    @JvmOverloads
    fun replace(fragment: Fragment, tag: String? = null, tx: FragmentTransaction.() -> Unit = {}) {
        val current = backstack
        commit {
            tx()
            current.forEach { remove(it) }
            add(R.id.router_fragment_container, fragment, tag)
        }
    }

    fun setRoot(fragment: Fragment) = replace(fragment)

    fun setBackstack(fragments: List<Fragment>, tx: FragmentTransaction.() -> Unit = {}) {
        val current = backstack
        commit {
            tx()
            current.filter { it !in fragments }.forEach { remove(it) }
            fragments.filter { it !in current }.forEach { add(R.id.router_fragment_container, it) }
        }
    }

    fun popBackStack(): Boolean {
        val top = backstack.lastOrNull() ?: return false
        commit { remove(top) }
        return true
    }

    fun popToRoot() {
        val current = backstack
        if (current.size > 1) commit { current.drop(1).forEach { remove(it) } }
    }

    fun clear() {
        val current = backstack
        if (current.isNotEmpty()) commit { current.forEach { remove(it) } }
    }

    /** The top fragment handles back first; else the top is popped if it is not the root. */
    fun handleBack(): Boolean {
        if (topBaseFragment?.handleBack() == true) return true
        return backstackSize > 1 && popBackStack()
    }

    fun addChangeListener(listener: FragmentManager.FragmentLifecycleCallbacks) {
        childFragmentManager.registerFragmentLifecycleCallbacks(listener, false)
    }

    fun removeChangeListener(listener: FragmentManager.FragmentLifecycleCallbacks) {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(listener)
    }

    private inline fun commit(block: FragmentTransaction.() -> Unit) {
        val transaction = childFragmentManager.beginTransaction().setReorderingAllowed(true)
        transaction.block()
        if (childFragmentManager.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commitNow()
    }
}
