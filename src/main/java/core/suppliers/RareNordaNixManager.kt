/*
 * Fetches a popup config, waits the configured delay for a type, then fetches that type's info and
 * shows either a first-recharge dialog or a queued gift-pack popup over the top activity. The
 * singleton's fields carry state between these steps: ConfigCallback stores config and schedules
 * type 3, the delayed task calls requestInfo with currentType, and InfoCallback passes the result
 * to handleInfo. popupShown and currentType block repeats until reset clears everything.
 */
package core.suppliers

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.frequency.rule.DistributeType
import app.frequency.rule.PopupConfigManager
import app.nordanix.RareNordaNixPresenter
import app.net.HttpObserver
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixConfigBean
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixInfoBean
import cn.lannenia.peanut.module.lantaren.altavan.dialog.FirstRechargeDialog
import cn.lannenia.peanut.module.lantaren.altavan.dialog.RareNordaNixDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.util.ActivityStack
import app.util.Logger2
import lifecycle.popup.PopupBuilder
import popup.DialogFragmentPopup

object RareNordaNixManager {
    private var handler = Handler(Looper.getMainLooper())
    private val requester = RareNordaNixPresenter()
    private var config: RareNordaNixConfigBean? = null
    private var info: RareNordaNixInfoBean? = null
    private var popupShown = false
    /**
     * -1 means no type is scheduled; a repeat call for the current type is ignored until reset.
     */
    private var currentType = -1
    /**
     * Rewritten by getEndTime on every call; reset sets it back to 0.
     */
    private var endTime: Long? = 0L

    private val dismissTask = Runnable { dismiss() }

    private val currentActivity: Activity?
        get() = ActivityStack.getInstance().topActivity

    fun requestConfig() {
        requester.fetchRareNordaNixConfig(ConfigCallback())
    }

    fun requestInfo(type: Int) {
        requester.fetchRareNordaNixInfo(type, InfoCallback())
    }

    /** The delayed request: the info of the most recently scheduled type. */
    @JvmStatic
    fun dismiss() {
        requestInfo(currentType)
    }

    @JvmStatic
    fun newDialog(): RareNordaNixDialog = RareNordaNixDialog()

    fun scheduleBehavior(type: Int) {
        val activity = currentActivity
        if (activity?.isFinishing == true) return
        if (activity?.isDestroyed == true) return
        // Only one popup per cycle: popupShown stays true until reset.
        if (popupShown || currentType == type) return
        val configs = config?.configs
        if (configs.isNullOrEmpty()) return
        // 同一类型有多条配置时取最后一条
        val bean = config?.configs?.lastOrNull { it?.type == type }
        if (bean != null) {
            currentType = type
            // Drops any earlier pending task, so only the latest scheduled type fires.
            handler.removeCallbacksAndMessages(null)
            // The delay is in seconds: a delay of 5 gives 5000 ms, and a null delay posts at once.
            val delayTime = ((bean.delay ?: 0) * 1000).toLong()
            handler.postDelayed(dismissTask, delayTime);
        }
    }

    private class ConfigCallback : HttpObserver<RareNordaNixConfigBean>() {
        override fun onSuccess(data: RareNordaNixConfigBean?) {
            config = data
            scheduleBehavior(3)
        }
    }

    private class InfoCallback : HttpObserver<RareNordaNixInfoBean>() {

        override fun onError(message: String?, code: String?) {
            // Falls back to the localized server error text when the message is null;
            // currentActivity may also be null here.
            var description = message
            if (description == null) {
                description = currentActivity?.getString(R.string.server_error)
            }
            UiUtils.showToast(description)
        }

        override fun onSuccess(data: RareNordaNixInfoBean?) {
            handleInfo(data)
        }
    }

    private fun handleInfo(data: RareNordaNixInfoBean?) {
        if (data == null) {
            // An empty response clears all state, including config, so later scheduleBehavior
            // calls do nothing until requestConfig runs again.
            reset()
            return
        }
        info = data
        val activity = currentActivity
        val isLantaRen = activity is LantaRenActivity
        // Only MainActivity or LantaRenActivity may show the popup, and the latter only when RARE
        // is not forbidden; info stays cached either way.
        if ((isLantaRen && LantaRenManager.getInstance().isForbidden("RARE"))
            ||
            (activity !is MainActivity && !isLantaRen)) {
            return
        }
        val fragmentActivity = activity as FragmentActivity
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            return
        }
        // alert_type 1 picks the first-recharge dialog; any other value, including null, goes
        // through the popup queue.
        val isDialog = info?.alert_type == 1
        //首充弹窗直接展示，不经过下方的弹窗队列
        if (isDialog) {
            FirstRechargeDialog.show(fragmentActivity.supportFragmentManager)
            Logger2.logVerbose("common_popup_tag", "FirstRechargeDialog show...")
        } else { //幸运礼包弹窗展示
            // Priority comes from the OTHER config, which lets the queue order this popup against
            // other popups.
            val priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
            val popupBuilder = PopupBuilder(
                DialogFragmentPopup("rare_gift_pack", fragmentActivity, fragmentActivity.supportFragmentManager) {
                    newDialog()
                }
            )
            popupBuilder.priority = priority
            popupBuilder.onShow = { Logger2.logVerbose("common_popup_tag", "RareNordaNixDialog show...") }
            popupBuilder.onDismiss = { Logger2.logVerbose("common_popup_tag", "RareNordaNixDialog dismiss...") }
            popupBuilder.show()
        }
        // Set after either branch, so scheduleBehavior ignores new types until reset.
        popupShown = true
    }

    fun getInfo(): RareNordaNixInfoBean? {
        return info
    }

    fun getEndTime(): Long? {
        // Prefers a positive info end_time, then a positive config current_end_time, else 0; for
        // example, info 0 and config 500 gives 500.
        endTime = if ((info?.end_time ?: 0L) > 0L) {
            info?.end_time ?: 0L
        } else if ((config?.current_end_time ?: 0L) > 0L) {
            config?.current_end_time ?: 0L
        } else 0L
        return endTime
    }

    fun clearPending() {
        handler.removeCallbacksAndMessages(null)
        requester.clear()
    }

    fun reset() {
        config = null
        info = null
        endTime = 0L
        popupShown = false
        currentType = -1
    }
}
