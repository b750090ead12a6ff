package cn.lannenia.peanut.module.petv2.ui

import app.keys2.RoutePaths

/** Links the pet home opens. */
object AppUrl {
    /** The user's pets: the pet management page. */
    const val PET_LIST = RoutePaths.mePetManage

    /** The link for the path, as RouteScheme.navigate takes it (a route path goes as it is). */
    fun toWebAppUrl(path: String): String = path
}
