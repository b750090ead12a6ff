package router

import android.os.Bundle
import app.route.RouteUtil.ActivityCondition
import app.route.RouteUtil
import cn.lannenia.peanut.bean.LantaRenCombineInfo

/**
 * Opens the pages that the rob-song screens link to, through the app's routes.
 */
object PageTracker {

    /** A page by its route or link. */
    @JvmStatic
    fun openPage(path: String?) {
        RouteUtil.openPage(path)
    }

    /** A page by its route or link, with its arguments. */
    @JvmStatic
    fun openPage(path: String?, bundle: Bundle?) {
        RouteUtil.navigate(path, bundle)
    }

    /** openPage's other name for a link. */
    @JvmStatic
    fun openScheme(url: String?, bundle: Bundle?) = openPage(url, bundle)

    /** openPage's other name for a route. */
    @JvmStatic
    fun navigate(path: String?, bundle: Bundle?) = openPage(path, bundle)

    @JvmStatic
    fun openUserProfile(uid: Long) {
        RouteUtil.openUserProfileById(uid)
    }

    @JvmStatic
    fun openFamilyHome(familyId: Long) {
        RouteUtil.openFamilyHome(familyId)
    }

    /** The rob-song hall: the song style page that a round starts from. */
    @JvmStatic
    fun openRobSongHall() {
        RouteUtil.navigateTo("/chat/song_style_select")
    }

    /** Enters the room that was just created or joined, as RouteUtil.openLantaRen. */
    @JvmStatic
    fun enterLantaRen(combineInfo: LantaRenCombineInfo?, roomId: Long, bundle: Bundle?, action: ActivityCondition?) {
        RouteUtil.openLantaRen(combineInfo, roomId, bundle, action)
    }
}
