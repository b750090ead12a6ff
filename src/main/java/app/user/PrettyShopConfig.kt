package app.user

/**
 * 靓号商城入口开关: the init info's show_pretty_shop_enter, non-zero when the pretty-number shop
 * and its card are shown.
 */
object PrettyShopConfig {

    @JvmField
    var showEnter: Int = 0

    val prettyNumberSwitch: Int
        get() = showEnter
}
