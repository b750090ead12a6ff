package cn.lannenia.peanut.module.petv2.ui

import app.keys2.RoutePaths

/** Route paths the pet home opens. */
object ARouterPaths {
    /** Showing or hiding the pet: the pet management page. */
    const val PET_HIDE_MANAGE_DIALOG = RoutePaths.mePetManage
}
