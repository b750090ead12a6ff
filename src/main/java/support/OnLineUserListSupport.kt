package support

import androidx.fragment.app.Fragment
import app.dialog.support.findLantaRenUserOnLineListDialog
import app.dialog.support.refreshOnLineUsers as refreshFrom
import app.dialog.support.toNonNegative as nonNegative

/**
 * Closes the online-user list dialog that holds [fragment] and opens the user's profile: the
 * list fragments' call of Fragment.refreshOnLineUsers.
 */
fun refreshOnLineUsers(fragment: Fragment, uid: Long?, showId: Int?) = fragment.refreshFrom(uid, showId)

/**
 * For example, null gives 0, -3 gives 0 and 5 gives 5.
 */
fun toNonNegative(value: Int?): Int = value.nonNegative()

/** The online-user list dialog that holds [fragment], if any. */
fun findParentDialog(fragment: Fragment) = fragment.findLantaRenUserOnLineListDialog()
