package appstate

import android.content.Context
import app.util.ActivityStack

/**
 * Whether the app is in the foreground: one of its activities is started.
 */
object ForegroundChecker {

    @JvmStatic
    fun isForeground(context: Context?): Boolean =
        context != null && ActivityStack.getInstance().isAppForeground()
}
