/*
 * Entry state: Visible carries user-side data with a trimmed icon, Hidden shows nothing.
 */
package gallerex

import cn.lannenia.peanut.module.message.braridex.data.UserSideBean

sealed class BraridexState {
    data class Visible(val userSide: UserSideBean) : BraridexState() {
        val trimmedEntryIcon: String
            get() = userSide.minEntryIcon?.trim().orEmpty()
    }

    data object Hidden : BraridexState()
}
