/*
 * Decides whether recording must be blocked: while CallUiOperationsManager.isActive is set, it
 * shows the calling tip toast and returns true; otherwise it returns false without a toast.
 */
package app.check

import android.app.Activity
import cn.lannenia.sweet.R
import syvavik.ui.CallUiOperationsManager
import toast.ToastUtils

/**
 * 录音前检查麦克风是否被占用：通话中不能录音
 */
object AudioConflictChecker {

    /**
     * 通话中返回 true 并提示
     */
    @JvmStatic
    fun isBlocked(activity: Activity?): Boolean {
        if (CallUiOperationsManager.isActive) {
            ToastUtils.showAppResToast(R.string.txt_room_calling_tip)
            return true
        }
        return false
    }
}
