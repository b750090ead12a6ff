/*
 * Extends SeatViewListener with callbacks for a user uid change, updated seat users, a PK reset
 * and the two PK scores.
 */
package app.lantaren.pkseat

import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.peanut.module.lantaren.SeatViewListener

interface PkSeatCallback : SeatViewListener {
    fun onUserUidChanged(uid: Long)
    fun onSeatUsersUpdated(users: List<IMUserInfo>)
    fun onPkReset()
    fun onPkScoreChanged(scoreA: Long, scoreB: Long)
}
