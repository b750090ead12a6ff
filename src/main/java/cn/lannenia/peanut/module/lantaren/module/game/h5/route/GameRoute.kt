package cn.lannenia.peanut.module.lantaren.module.game.h5.route

/**
 * 房间内打开游戏的路由
 */
object GameRoute {

    /**
     * 默认路由：与 H5GameRouteEvent.create() 相同
     */
    @JvmStatic
    fun defaultRoute(): H5GameRouteEvent = H5GameRouteEvent.create()
}
