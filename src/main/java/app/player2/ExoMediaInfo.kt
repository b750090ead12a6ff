/*
 * Builds one library/platform/device description once and exposes it through the overridable info
 * property and the static getVersionInfo().
 */
package app.player2

import android.annotation.SuppressLint
import android.os.Build

open class ExoMediaInfo {
    open val info: String = VERSION_INFO

    companion object {

        @SuppressLint("DefaultLocale")
        private val VERSION_INFO =
            String.format("ExoMedia %s / Android %s / %s", "5.2.0", Build.VERSION.RELEASE, Build.MODEL)

        fun getVersionInfo(): String {
            return VERSION_INFO
        }
    }
}
