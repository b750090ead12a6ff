/*
 * Moves fragments held by one FragmentManager toward a target lifecycle state. The four
 * state-named methods and dispatchVisibility all go through applyState, which builds one
 * transaction per fragment. applyStateToAll uses the same state mapping for a whole list inside a
 * single transaction. Both commit with commitAllowingStateLoss, which schedules the change instead
 * of running it before the call returns, so getState or isInState called right afterwards can
 * still report the old state.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class FragmentLifecycleManager(@JvmField val fragmentManager: FragmentManager) {

    fun start(fragment: Fragment?) {
        applyState(fragment, Lifecycle.State.STARTED)
    }

    fun resume(fragment: Fragment?) {
        applyState(fragment, Lifecycle.State.RESUMED)
    }

    fun create(fragment: Fragment?) {
        applyState(fragment, Lifecycle.State.CREATED)
    }

    fun destroy(fragment: Fragment?) {
        applyState(fragment, Lifecycle.State.DESTROYED)
    }

    fun getState(fragment: Fragment?): Lifecycle.State? {
        return fragment?.lifecycle?.currentState
    }

    fun isInState(fragment: Fragment?, state: Lifecycle.State): Boolean {
        return fragment?.lifecycle?.currentState == state
    }

    /**
     * Visible maps to RESUMED and not visible maps to STARTED, so a fragment that loses visibility
     * is still shown and started rather than hidden.
     */
    fun dispatchVisibility(fragment: Fragment?, visible: Boolean) {
        if (visible) resume(fragment) else start(fragment)
    }

    /**
     * Unlike applyState there is no try/catch here, so an exception thrown by the manager reaches
     * the caller. INITIALIZED, or a list holding only nulls, still commits an empty transaction.
     */
    fun applyStateToAll(fragments: List<Fragment?>, state: Lifecycle.State) {
        val transaction = fragmentManager.beginTransaction()
        for (fragment in fragments) {
            if (fragment == null) continue
            when (state) {
                Lifecycle.State.RESUMED -> {
                    transaction.show(fragment)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                Lifecycle.State.STARTED -> {
                    transaction.show(fragment)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
                Lifecycle.State.CREATED -> {
                    transaction.hide(fragment)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED)
                }
                Lifecycle.State.DESTROYED -> transaction.remove(fragment)
                else -> {}
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * A null fragment returns before anything is done. INITIALIZED opens a transaction but returns
     * without committing it. Any exception while building or committing is printed and swallowed,
     * so a failed change leaves the fragment where it was.
     */
    fun applyState(fragment: Fragment?, state: Lifecycle.State) {
        if (fragment == null) return
        try {
            val transaction = fragmentManager.beginTransaction()
            when (state) {
                Lifecycle.State.RESUMED -> {
                    transaction.show(fragment)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                Lifecycle.State.STARTED -> {
                    transaction.show(fragment)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
                Lifecycle.State.CREATED -> {
                    transaction.hide(fragment)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED)
                }
                Lifecycle.State.DESTROYED -> transaction.remove(fragment)
                else -> return
            }
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "FragmentLifecycleManager"
    }
}
