/*
 * Schedules a soft recommend pop for a single host activity, delayed by a configured number of
 * seconds. attach registers application activity callbacks and, for MainActivity, fragment
 * callbacks; resumed tab fragments request a pop for their tab position, while a resumed host that
 * is not MainActivity requests one with an empty position. schedulePop checks the bean from
 * HomeControlManager against the host type and position, replaces any pending runnable and posts a
 * new one on the main-thread handler. release removes the callbacks and the pending runnable and
 * sets released, which makes schedulePop and a pending run return early; destroying the host calls
 * it.
 */
package cn.lannenia.peanut.module.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.lannenia.peanut.bean.SoftRecommendPopBean
import cn.lannenia.peanut.module.home.HomeFragment
import cn.lannenia.peanut.module.message.MessageFragment
import cn.lannenia.peanut.module.trend.ui.TrendTabFragment
import cn.lannenia.peanut.module.user.NewMineFragment
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenRecommendFragment
import app.homecontrol.HomeControlManager
import app.util.ActivityStack
import app.util.SystemUtils
import java.lang.ref.WeakReference

class SoftRecommendPopHelper {

    /**
     * Main-looper handler, so the pop and the delayed stop check run on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Weak reference so the shared helper does not keep a finished activity alive.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var currentPosition: String? = null;
    private var popRunnable: Runnable? = null
    /**
     * Set by release and cleared by attach; while true, schedulePop and showPopIfAllowed do
     * nothing.
     */
    private var released: Boolean = false

    fun attach(activity: FragmentActivity) {
        // Unregisters callbacks from the earlier host, if it is still reachable, before
        // registering for the new one.
        release()
        activityRef = WeakReference(activity)
        released = false
        activity.application.registerActivityLifecycleCallbacks(activityCallbacks)
        if (activity is MainActivity) {
            // Fragment callbacks are registered only for MainActivity; false limits them to
            // fragments directly in its manager, not nested ones.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        }
    }

    fun release() {
        cancelPendingPop()
        popRunnable = null
        activityRef?.get()?.let { activity ->
            activity.application.unregisterActivityLifecycleCallbacks(activityCallbacks)
            if (activity is MainActivity) {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
        }
        activityRef = null
        currentPosition = null
        released = true
    }


    /**
     * Maps each resumed tab fragment to a position code; any other fragment schedules nothing.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentResumed(fm, fragment)
            if (released) return

            if (fragment is HomeFragment) {
                schedulePop("FRIEND")
                return
            }

            if (fragment is TrendTabFragment) {
                schedulePop("PLAZA")
                return
            }

            if (fragment is MessageFragment) {
                schedulePop("MESSAGE")
                return
            }

            if (fragment is NewMineFragment) {
                schedulePop("MY")
                return
            }

            if (fragment is LantaRenRecommendFragment) {
                schedulePop("PARTY")
                return
            }
        }
    }


    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            val targetActivity = activityRef?.get() ?: return
            // Only the attached host counts; resumes of other activities are ignored.
            if (activity != targetActivity) return

            if (activity is MainActivity) {
                // For MainActivity, pops are driven by its fragments, so its own resume schedules
                // nothing.
                return
            }
            // An empty position skips the position match in schedulePop.
            schedulePop("")
        }

        override fun onActivityStopped(activity: Activity) {
            val targetActivity = activityRef?.get() ?: return
            if (activity != targetActivity) return
            // After 100 ms the pending pop is cancelled only if ActivityStack still reports the
            // app in the foreground; a stop with the app in the background keeps it.
            handler.postDelayed({ cancelIfNeeded(this@SoftRecommendPopHelper) }, 100)
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            val targetActivity = activityRef?.get() ?: return
            if (activity != targetActivity) return
            // Destroying the host releases the helper so it keeps no callbacks for a dead
            // activity.
            release()
        }

        private fun cancelIfNeeded(helper: SoftRecommendPopHelper) {
            if (ActivityStack.getInstance().isAppForeground) {
                helper.cancelPendingPop()
            }
        }

        override fun onActivityPaused(activity: Activity) = Unit
    }


    fun schedulePop(position:String) {
        if (released) return
        // With no configured bean, any pending pop is cancelled.
        val bean = HomeControlManager.getSoftRecommendPopBean() ?: run {
            cancelPendingPop()
            return
        }

        val activity = activityRef?.get() ?: return
        // isShowHome and isShowRoom gate pops per host type; other host types pass both checks.
        if (activity is MainActivity && !bean.isShowHome) return
        if (activity is LantaRenActivity && !bean.isShowRoom) return

        // Example: with bean.position PLAZA, a resumed HomeFragment passing FRIEND cancels the
        // pending pop, while TrendTabFragment passing PLAZA, or a non-main host passing an empty
        // position, goes on.
        if (!TextUtils.equals(bean.position, position) && position != ""){
            cancelPendingPop()
            return
        }

        currentPosition = position
        // Rebuilt on each call, capturing the current activity and bean; the previous one is
        // cancelled first.
        cancelPendingPop()
        popRunnable = Runnable {
            showPopIfAllowed(activity, bean)
        }

        popRunnable?.let {
            handler.removeCallbacks(it)
            // The stored bean is cleared when the pop is scheduled, not when it runs.
            HomeControlManager.clearSoftRecommendPopBean()
            // Example: popDelaySeconds 3 gives 3000 ms; null gives 0, so the runnable is posted
            // with no delay.
            val delay = (bean.popDelaySeconds ?: 0L) * 1000
            handler.postDelayed(it, delay)
        }
    }

    private fun showPopIfAllowed(activity: FragmentActivity, bean: SoftRecommendPopBean) {
        if (released) return
        // The host may have finished during the delay; a dead context shows nothing.
        if (!SystemUtils.isContextAlive(activity)) return
        // A null config id is passed on as null.
        val configId = bean.distributeConfigId
        HomeControlManager.showSoftRecommend(configId?.toString(), activity)
    }

    private fun cancelPendingPop() {
        popRunnable?.let { handler.removeCallbacks(it) }
    }

    companion object {
        @Volatile
        private var instance: SoftRecommendPopHelper? = null

        /**
         * Double-checked locking on the volatile instance creates one shared helper.
         */
        fun obtain(): SoftRecommendPopHelper =
            instance ?: synchronized(this) {
                instance ?: SoftRecommendPopHelper().also { instance = it }
            }
    }
}
