package permission

import androidx.fragment.app.FragmentActivity
import app.callback.PermissionCallback
import app.util.PermissionUtils

/**
 * Picking a picture from the album needs the photo permission: asks for it first when it is not
 * held.
 */
object PermissionInterceptor {

    /**
     * False when the permission is held, so the caller goes on at once; true when it is being
     * requested, and [action] then runs once it is granted.
     */
    fun intercept(activity: FragmentActivity, action: () -> Unit): Boolean {
        if (PermissionUtils.hasImagePermission(activity)) {
            return false
        }
        PermissionUtils.requestPermissionsInternal(activity, null, object : PermissionCallback() {
            override fun onPermissionResult(allGranted: Boolean) {
                if (allGranted) {
                    action()
                }
            }
        }, *PermissionUtils.getStoragePermissions())
        return true
    }
}
