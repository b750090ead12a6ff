package app.user

/**
 * Whether the start shows the "sign in first" tip: set when a page that needs a signed-in user
 * was asked for without one, shown once by the splash and then reset.
 */
object LoginTipHelper {

    @JvmField
    var showNoLoginTip = false

    fun resetTip() {
        showNoLoginTip = false
    }
}
