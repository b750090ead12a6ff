package app.util

import android.content.Context

/** [SystemUtils.isContextAlive] as an extension: false for null and for a finishing or destroyed activity. */
fun Context?.isContextAlive(): Boolean = SystemUtils.isContextAlive(this)
