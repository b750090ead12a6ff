/*
 * Fragment extensions that walk up the parentFragment chain. One finds the nearest enclosing
 * online-user list dialog. Another finds the first non-blank "type" argument, starting at the
 * fragment itself. refreshOnLineUsers combines both to dismiss that dialog with a user profile.
 */
package app.dialog.support

import androidx.fragment.app.Fragment
import cn.lannenia.peanut.dialog.LantaRenUserOnLineListDialogV2

fun Fragment.findLantaRenUserOnLineListDialog(): LantaRenUserOnLineListDialogV2? {
    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is LantaRenUserOnLineListDialogV2) {
            return parent
        }
        parent = parent.parentFragment
    }
    return null
}

fun Fragment.findTypeArgument(): String? {
    var source: Fragment? = this
    while (source != null) {
        source.arguments?.getString("type")
            ?.takeUnless { it.isBlank() }
            ?.let { return it }
        source = source.parentFragment
    }
    return null
}

fun Fragment.refreshOnLineUsers(uid: Long?, showId: Int?) {
    val type = findTypeArgument()
    // FAN_CLUB and ROOM_GUARD always send show id 0. Other types send showId, with null or
    // non-positive values mapped to 0.
    val safeShowId = if (type == "FAN_CLUB" || type == "ROOM_GUARD") 0 else showId.toNonNegative()
    // If no enclosing dialog exists, nothing happens.
    findLantaRenUserOnLineListDialog()?.dismissWithUserProfile(uid, type, safeShowId)
}

/**
 * Examples: null gives 0, -3 gives 0, 5 gives 5.
 */
fun Int?.toNonNegative(): Int = (this ?: 0).takeIf { it > 0 } ?: 0
