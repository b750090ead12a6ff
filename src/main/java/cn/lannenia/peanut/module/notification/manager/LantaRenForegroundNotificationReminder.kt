/*
 * Shows a toast at the top of the screen when the app comes back from the background while
 * LantaRenManager has combine info and notifications are off. It follows the process lifecycle:
 * onStop sets a flag and onResume uses it up, so a resume without a stop before it shows nothing.
 */
package cn.lannenia.peanut.module.notification.manager

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import app.util.AppContextHolder
import app.util.DeviceUtils
import app.toast.ToastUtils
import app.ui.binding.PermissionToastBinding

/**
 *  前台服务的提示
 */
object LantaRenForegroundNotificationReminder : DefaultLifecycleObserver {
    /**
     * Keeps repeated registerObserver calls from adding this observer twice.
     */
    private var observerAdded = false
    private var wasStopped = false

    fun registerObserver() {
        if (observerAdded) return
        observerAdded = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override fun onStop(owner: LifecycleOwner) {
        wasStopped = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!wasStopped) return
        // Cleared before the other checks, so each background trip gives at most one check.
        wasStopped = false
        if (!LantaRenManager.getInstance().hasCombineInfo()) return

        val appContext = AppContextHolder.getContext().applicationContext
        if (DeviceUtils.areNotificationsEnabled(appContext)) return

        // Inflates a fresh binding each time and passes its primary text view, placed 60dp down
        // from the top.
        ToastUtils.showViewToastWithDuration(
            appContext,
            PermissionToastBinding.inflate(LayoutInflater.from(appContext)).primaryText,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            0,
            appContext.resources.getDimensionPixelOffset(R.dimen.dimen_60_dp),
            Toast.LENGTH_LONG,
        )
    }
}
