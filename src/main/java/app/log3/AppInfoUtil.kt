/*
 * Reads a string from the application's manifest meta-data and reports whether a network is
 * connected or connecting.
 */
package app.log3

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

object AppInfoUtil {
    fun getMetaData(context: Context, key: String): String {
        // A missing package, a missing bundle, a missing key or any thrown error all produce an
        // empty string.
        return runCatching {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )?.let {
                // The trim removes spaces and control characters at both ends of the value.
                it.metaData?.getString(key)?.trim { c -> c <= ' ' }
            } ?: ""
        }.getOrDefault("")
    }

    fun isNetworkConnected(ctx: Context): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // A network that is still connecting counts as connected.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }
}
