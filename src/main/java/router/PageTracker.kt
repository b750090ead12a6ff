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
