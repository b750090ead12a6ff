package lk

import app.util.AppContextHolder
import cn.lannenia.sweet.R

/**
 * What the signed-in user's session offers the drifting bottle screen: the hints it floats for
 * inspiration.
 */
object LoginExpiryState {
    @JvmStatic
    fun getSmallNoteHintList(): List<String> =
        AppContextHolder.getContext().resources.getStringArray(R.array.small_note_hints).toList()
}
