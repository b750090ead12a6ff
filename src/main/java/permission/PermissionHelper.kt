package permission

import androidx.fragment.app.FragmentActivity
import app.callback.PermissionCallback
import app.util.PermissionUtils

/**
 * Runs an action that needs the record permission (the SUD games that prop gifts are sent into are
 * played by voice): asks for the permission first when it is not held.
 */
object PermissionHelper {

    /**
     * False when the permission is held, so the caller goes on at once; true when it is being
     * requested, and [action] then runs once it is granted.
     */
    fun checkAndRun(activity: FragmentActivity, action: () -> Unit): Boolean {
        if (PermissionUtils.hasRecordAudioPermission(activity)) {
            return false
        }
        PermissionUtils.requestPermissionsInternal(activity, null, object : PermissionCallback() {
            override fun onPermissionResult(allGranted: Boolean) {
                if (allGranted) {
                    action()
                }
            }
        }, *PermissionUtils.getRecordPermissions())
        return true
    }
}
