/*
 * An event that pairs a target orientation with an optional action name and string parameters.
 * Every factory here builds a PORTRAIT event: create takes any action, openMiniGame uses
 * "minimize" and exitLandscape uses "exit_fullscreen". A LANDSCAPE event can only be made through
 * the constructor.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.route

/**
 * H5游戏路由事件：先把房间页切到 [orientation]，再把 [gameUrl]（动作名，null 为退出）和 [params]
 * 交给 H5GameEventProcessor
 */
data class H5GameRouteEvent(
    val orientation: Orientation,
    val gameUrl: String? = null,
    val params: Map<String, String> = emptyMap()
) {

    enum class Orientation {
        PORTRAIT,
        LANDSCAPE
    }

    companion object {

        /**
         * 切回竖屏后执行 [action]
         */
        @JvmStatic
        @JvmOverloads
        fun create(action: String? = null, params: Map<String, String> = emptyMap()): H5GameRouteEvent {
            return H5GameRouteEvent(Orientation.PORTRAIT, action, params)
        }

        /**
         * 切回竖屏并把游戏收成小窗
         */
        @JvmStatic
        fun openMiniGame(): H5GameRouteEvent = create("minimize")

        /**
         * 切回竖屏并退出全屏
         */
        @JvmStatic
        fun exitLandscape(): H5GameRouteEvent = create("exit_fullscreen")
    }
}
