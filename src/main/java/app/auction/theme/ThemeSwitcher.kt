/*
 * Switches auction themes, applying each one through applyInitialTheme until a non-null theme has
 * been applied and after that through a cancellable, asynchronous prepareTheme step. switchTheme
 * is the entry point. Once a theme is applied, it ignores the current theme and a duplicate
 * pending request; any other request cancels the earlier preparation and starts a new one.
 * currentTheme, pendingTheme and pendingCancel are shared with the preparation callback, which
 * commits only if its theme is still the pending one. reset clears everything, so the next switch
 * applies directly again.
 */
package app.auction.theme

import cn.lannenia.im.bean.keep.AuctionThemeData

class ThemeSwitcher(
    @JvmField val applyInitialTheme: (AuctionThemeData?) -> Unit,
    @JvmField val prepareTheme: (AuctionThemeData?, (Boolean) -> Unit) -> Cancellable?,
) {

    @JvmField
    var themeApplied = false
    @JvmField
    var currentTheme: AuctionThemeData? = null
    @JvmField
    var pendingTheme: AuctionThemeData? = null
    @JvmField
    var pendingCancel: Cancellable? = null

    fun reset() {
        cancelPending()
        themeApplied = false
        currentTheme = null
    }

    fun switchTheme(theme: AuctionThemeData?) {
        if (!themeApplied) {
            cancelPending()
            applyInitialTheme(theme)
            if (theme != null) {
                themeApplied = true
                currentTheme = theme
            }
            return
        }

        if (theme == currentTheme) {
            cancelPending()
            return
        }

        // A pending null theme counts as a duplicate only while its preparation can still be
        // cancelled.
        if (theme == pendingTheme && (theme != null || pendingCancel != null)) {
            return
        }

        cancelPending()
        pendingTheme = theme
        pendingCancel = prepareTheme(theme) onPrepared@{ success ->
            // Ignore results of a preparation that has since been replaced or cancelled
            if (theme != pendingTheme) {
                return@onPrepared
            }
            pendingCancel = null
            pendingTheme = null
            if (!success) return@onPrepared
            currentTheme = theme
            if (theme == null) {
                // A successfully prepared null theme drops back to direct application on the next
                // switch.
                themeApplied = false
            }
        }
    }

    fun cancelPending() {
        pendingCancel?.cancel()
        pendingCancel = null
        pendingTheme = null
    }

    interface Cancellable {
        fun cancel()
    }
}
