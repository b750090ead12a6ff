/*
 * Keeps one process-wide wrapper around the application context; getInstance throws
 * IllegalStateException until init has run with a non-null context.
 */
package app.configconst

import android.content.Context
import android.content.ContextWrapper

class AppContext private constructor(context: Context?) : ContextWrapper(context) {
    companion object {
        private var instance: AppContext? = null

        fun getInstance(): AppContext {
            return checkNotNull(instance) { "AppContext must be initialized first!" }
        }

        fun init(context: Context?) {
            // A null context is ignored and keeps any earlier instance.
            context ?: return
            instance = AppContext(context.applicationContext)
        }
    }
}
