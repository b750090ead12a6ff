/*
 * Carries search results (room and user lists plus single matches) as a Parcelable generated by
 * @Parcelize.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LantaRenSearchResponse(
		val rooms: List<LantaRenListBean>?,
		val users: List<SearchUserResponse>?,
		val signal_user: SearchUserResponse?,
		val signal_room:LantaRenListBean?
) : Parcelable {
	
	fun isEmpty(): Boolean {
		// True only when both lists are null or empty and both single matches are null.
		if (rooms.isNullOrEmpty() && users.isNullOrEmpty() && signal_user == null&& signal_room == null) {
			return true
		}
		return false
	}
}
