package navigator

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens the app's dialogs by their class over an activity, and hears when one goes away.
 */
object ActivityNavigator {

    private const val TAG = "ActivityNavigator"

    /**
     * Shows a new dialog of the class with the arguments over the activity; false when there is
     * no activity to show it on, or it is going away or has saved its state.
     */
    @JvmStatic
    fun showDialog(activity: FragmentActivity?, dialogClass: Class<out DialogFragment>, args: Bundle?): Boolean {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return false
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return false
        val dialog = dialogClass.getDeclaredConstructor().newInstance()
        dialog.arguments = args
        dialog.show(fragmentManager, dialogClass.name)
        return true
    }

    @JvmStatic
    fun showDialogFragment(activity: FragmentActivity?, dialogClass: Class<out DialogFragment>, args: Bundle?): Boolean =
        showDialog(activity, dialogClass, args)

    @JvmStatic
    fun navigate(activity: FragmentActivity?, dialogClass: Class<out DialogFragment>, args: Bundle?): Boolean =
        showDialog(activity, dialogClass, args)

    /** A dialog was not shown, because one of a higher level was showing. */
    @JvmStatic
    fun discardDialog(dialog: DialogFragment) {
        Log.d(TAG, "discarded " + dialog.javaClass.name)
    }

    /** A dialog over the activity went away. */
    @JvmStatic
    fun onDialogDismissed(activity: FragmentActivity?) {
        Log.d(TAG, "dismissed over " + activity?.javaClass?.name)
    }
}
