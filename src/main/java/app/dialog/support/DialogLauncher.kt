/*
 * Shows a DialogFragment chosen by class name and builds the Bundle such dialogs read. The class
 * is loaded without being initialized and checked to be a DialogFragment. It is then created
 * through the fragment manager's FragmentFactory, given the args and shown. Any exception during
 * these steps is printed, and no dialog appears.
 */
package app.dialog.support

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object DialogLauncher {
    fun showDialog(
        context: Context,
        fragmentManager: FragmentManager,
        className: String,
        args: Bundle?
    ) {
        try {
            val clazz = Class.forName(className, false, context.classLoader)
            // A class that is not a DialogFragment is skipped without any message.
            if (DialogFragment::class.java.isAssignableFrom(clazz)) {
                val instance = fragmentManager.fragmentFactory.instantiate(
                    context.classLoader,
                    className
                ) as DialogFragment
                instance.arguments = args
                // The class name doubles as the fragment tag.
                instance.show(fragmentManager, className)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A dialog class shown on the activity's own fragment manager. */
    fun showDialog(activity: FragmentActivity, dialogClass: Class<out DialogFragment>, args: Bundle?) =
        showDialog(activity, activity.supportFragmentManager, dialogClass.name, args)

    fun createBundle(roomId: Int, title: String?, mode: Int): Bundle =
        createBundleWithOptions(roomId, title, mode, null, null)

    fun createBundleWithOptions(
        roomId: Int,
        title: String?,
        mode: Int,
        subtitle: String?,
        actionText: String?
    ): Bundle = Bundle().apply {
        // Keys differ from the parameter names: title goes under "content", roomId under "type",
        // mode under "max_length" and subtitle under "title".
        putString("content", title)
        putInt("type", roomId)
        putInt("max_length", mode)
        putString("title", subtitle)
        putString("button_text", actionText)
    }
}
