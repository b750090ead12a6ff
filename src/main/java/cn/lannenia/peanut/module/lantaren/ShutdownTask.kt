/*
 * Permission callback that opens the app's settings screen when a permission request is denied.
 */
package cn.lannenia.peanut.module.lantaren

import permission.PermissionUtils
import listener.PermissionCallback

class ShutdownTask(private val activity: LantaRenActivity) : PermissionCallback() {
    override fun onDenied() {
        PermissionUtils.openSettings(activity.mContext)
    }
}
