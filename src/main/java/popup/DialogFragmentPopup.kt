/*
 * Shows a DialogFragment made by the factory through a transaction on the given FragmentManager,
 * and reports its show and its end to the caller's onShow and onDismiss. setCallbacks creates the
 * fragment and registers FragmentCallbacks, which hook the dialog's show listener once the view
 * exists and call finishOnce when that fragment is destroyed. A failed commit is retried once
 * after 200 ms, and if the manager's state cannot be read the whole setup is retried every 100 ms.
 * All these paths share fragment, completed, dismissCallback and lifecycleCallbacks, and
 * finishOnce calls dismissCallback at most once per created fragment.
 */
package popup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.util.Logger2
import cn.lannenia.common.utils.GlobalHandler
import lifecycle.popup.LifecyclePopup

/**
 * Popup 实现：DialogFragment。
 *
 * @property key 唯一键（同时作为 Fragment 的 tag）
 * @property lifecycleOwner 绑定生命周期
 * @property fragmentManager 用于展示 Fragment
 * @property fragmentFactory 延迟创建 Fragment 的工厂
 */
class DialogFragmentPopup(
    override val key: String,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val fragmentFactory: () -> DialogFragment
) : LifecyclePopup {

    override val owner: LifecycleOwner
        get() = lifecycleOwner

    private var fragment: DialogFragment? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Set by finishOnce and cleared only when a new fragment is created, so the dismiss, retry and
     * destruction paths cannot report onDismiss twice for one fragment.
     */
    private var completed: Boolean = false
    /**
     * Kept so finishOnce can unregister the listener even when the end comes from dismiss() rather
     * than from fragment destruction.
     */
    private var lifecycleCallbacks: FragmentCallbacks? = null

    // 在提交 Fragment 事务之前调用
    var preShowAction: (() -> Unit)? = null

    override fun setCallbacks(onShow: () -> Unit, onDismiss: () -> Unit) {
        // A request while a dialog is already up does not stack a second one; the new caller is
        // told at once that it ended, and the current fragment is left alone.
        if (isShowing()) {
            onDismiss()
            return
        }
        // Once the manager is destroyed no transaction can run, so any stored callback is dropped
        // and the caller is told the popup ended.
        if (fragmentManager.isDestroyed) {
            dismissCallback = null
            onDismiss()
            return
        }
        dismissCallback = onDismiss

        // Retries every 100 ms while the manager's state cannot be read. The latest onDismiss is
        // kept across retries, so a dismiss in between can still report it.
        if (!isFragmentManagerReady()) {
            Logger2.logVerbose(
                TAG,
                "FragmentManager not ready, delaying show"
            )
            GlobalHandler.postDelayedToMain(
                {
                    setCallbacks(onShow, onDismiss)
                },
                100
            )
            return
        }

        val newFragment = fragmentFactory()
        fragment = newFragment
        completed = false

        val callbacks = FragmentCallbacks(newFragment, onShow, this@DialogFragmentPopup)
        // Registered before the commit; false means only fragments held directly by this manager
        // are observed, not nested child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        lifecycleCallbacks = callbacks

        showFragment(newFragment)
    }

    inner class FragmentCallbacks(
        val fragment: DialogFragment,
        val onShow: () -> Unit,
        val popup: DialogFragmentPopup
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            Logger2.logVerbose(TAG, "FragmentLifecycleCallbacks: onFragmentViewCreated-> $f")
            // The show listener is attached once the view exists, so onShow fires when the dialog
            // window is actually shown, not when the transaction commits.
            if (f == fragment) {
                fragment.dialog?.setOnShowListener {
                    onShow()
                }
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            Logger2.logVerbose(TAG, "FragmentLifecycleCallbacks: onFragmentDestroyed-> $f")
            // Destruction of this fragment by any path ends the popup; finishOnce reports
            // onDismiss only if it has not been reported yet.
            if (f == fragment) {
                popup.finishOnce()
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }

    /**
     * Builds a fresh popup with the same key and factory under the new owner and manager; no
     * fragment, callbacks or preShowAction carry over. Anything other than a FragmentManager is
     * rejected with IllegalArgumentException.
     */
    override fun recreateWithNewOwner(
        newOwner: LifecycleOwner,
        newFragmentManager: Any?
    ): LifecyclePopup {
        val fm = newFragmentManager as? FragmentManager
            ?: throw IllegalArgumentException(
                "DialogFragmentPopup requires a FragmentManager " +
                    "as newFragmentManager"
            )
        return DialogFragmentPopup(
            key = key,
            lifecycleOwner = newOwner,
            fragmentManager = fm,
            fragmentFactory = fragmentFactory
        )
    }

    override fun dismiss() {
        // A showing dialog is dismissed and completion is left to onFragmentDestroyed. Otherwise
        // the dialog may be pending or never committed, so the dismiss is tried, a failure is
        // ignored, and finishOnce reports the end right away.
        if (isShowing()) {
            fragment?.dismissAllowingStateLoss()
        } else {
            try {
                fragment?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                Logger2.logVerbose(TAG, "Dismiss pending dialog failed: $e")
            }
            finishOnce()
        }
    }

    private fun finishOnce() {
        // Unregistering runs on every call, while the completed flag below limits the dismiss
        // callback to one call.
        lifecycleCallbacks?.let { fragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        if (completed) return
        completed = true
        dismissCallback?.invoke()
        dismissCallback = null
    }

    override fun isShowing(): Boolean {
        return try {
            // True only when the fragment is added and its dialog window is visible; a committed
            // fragment whose dialog is not shown yet counts as not showing.
            fragment?.isAdded == true && fragment?.dialog?.isShowing == true
        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "Check showing failed: $e")
            false
        }
    }

    private fun isFragmentManagerReady(): Boolean {
        return try {
            // A failed read counts as not ready and leads to the 100 ms retry in setCallbacks.
            !fragmentManager.isDestroyed
        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "FragmentManager check failed: $e")
            false
        }
    }

    private fun showFragment(fragment: DialogFragment) {
        try {
            // A failed commit gets one retry after 200 ms; the retry does not schedule another.
            commitFragment(fragment)
        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "Show dialog failed: $e")
            GlobalHandler.postDelayedToMain(
                {
                    retryShow(fragment)
                },
                200
            )
        }
    }

    private fun retryShow(fragment: DialogFragment) {
        try {
            // Commits again only if the popup has not finished and the fragment was not added in
            // the meantime; otherwise, or if this second commit fails, finishOnce ends the popup.
            if (!completed && !fragment.isAdded) {
                commitFragment(fragment)
            } else {
                finishOnce()
            }
        } catch (e2: Exception) {
            Logger2.logVerbose(TAG, "Retry show dialog failed: $e2")
            finishOnce()
        }
    }

    private fun commitFragment(fragment: DialogFragment) {
        try {
            // preShowAction runs on every commit attempt, including the retry. The key becomes the
            // fragment tag, and the state-loss variant lets the commit go ahead after the host has
            // saved its state.
            preShowAction?.invoke()
            val transaction = fragmentManager.beginTransaction()
            transaction.add(fragment, key)
            transaction.commitAllowingStateLoss()
            Logger2.logVerbose(TAG, "Dialog transaction committed successfully")
        } catch (e: Exception) {
            Logger2.logVerbose(TAG, "Dialog transaction failed: $e")
            // Rethrown so that showFragment can schedule the retry.
            throw e
        }
    }

    companion object {
        const val TAG = "dialog_fm_popup_tag"
    }
}
