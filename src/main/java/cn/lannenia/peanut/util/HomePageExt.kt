package cn.lannenia.peanut.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteScheme
import app.util.SpUtils
import app.util.SystemUtils

/**
 * 首页各页共用的简写
 */

/**
 * A page shown as a home tab lies under the status bar, so its top is padded by the bar's
 * height; elsewhere it keeps its padding.
 */
fun View.applyHomePageInsets(context: Context?, isHome: Boolean) {
    if (isHome) {
        setPadding(paddingLeft, SystemUtils.getStatusBarHeight(context ?: this.context), paddingRight, paddingBottom)
    }
}

fun createSpaceDecoration(context: Context?, space: Int, includeEdge: Boolean = false): RecyclerView.ItemDecoration =
    UiUtils.createSpaceDecoration(context, space, includeEdge)

/** [space] dp between a list's items, as the room's coupon lists space theirs. */
fun Context.createSpaceDecoration(space: Int): RecyclerView.ItemDecoration = createSpaceDecoration(this, space)

/** True while teenager mode is on (set by the teenager mode screens). */
fun isTeenMode(context: Context?): Boolean = SpUtils.getBoolean("teenager_mode")

/** Opens the create-room screen through its route. */
fun openCreateRoom(activity: Activity?) {
    RouteScheme.navigate(RouteScheme.VOICE_ROOM_CREATE)
}

fun showErrorToast(host: Any?, message: CharSequence?) = UiUtils.showToast(host, message)
