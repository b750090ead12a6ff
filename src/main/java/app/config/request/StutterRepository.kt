/*
 * Reads the current room id, the logged-in uid and the on-seat list to build a SeatGroup snapshot
 * of the users on seats. It can later tell whether such a snapshot still belongs to the live room
 * and account.
 */
package app.config.request

import app.chat.safe.AccountManager
import app.room.seat.SeatGroup
import app.room.seat.StutterSeat
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * 卡顿反馈数据仓库，从 [LantaRenManager] 拉取当前在麦用户列表。
 *
 * 上报参数组装（JSON 生成）见 [StutterReportSampler]。
 */
class StutterRepository {

    /**
     * 从 LantaRenManager 构建当前快照，房间或用户无效时返回 null。
     */
    fun buildSnapshot(): SeatGroup? {
        val manager = LantaRenManager.getInstance()
        val roomId = manager.lantaRenId
        val ownerUid = AccountManager.getUid4()
        if (roomId <= 0 || ownerUid <= 0) return null

        // A missing seat list gives a snapshot with no users rather than null.
        val seats = manager.onSeatList ?: emptyList()
        val users = seatsToUsers(seats)
        return SeatGroup(roomId, ownerUid, users)
    }

    /**
     * LantaRenSeat → StutterSeat 映射。
     * - 只保留有用户、isOn 且非 offLineMode 的座位
     * - userRole 为 "ANCHOR" 时 role=1，否则为 0
     */
    fun seatsToUsers(seats: List<LantaRenSeat>): List<StutterSeat> {
        return seats.mapNotNull { seat: LantaRenSeat ->
            val user = seat.user
            if (user == null || !seat.isOn || seat.offLineMode()) return@mapNotNull null

            val uid = user.uid
            // Seats whose user has a non-positive uid are dropped too, and a missing nickname or
            // avatar becomes an empty string.
            if (uid <= 0) return@mapNotNull null

            StutterSeat(
                index = seat.index,
                uid = uid,
                nickname = user.nick.orEmpty(),
                avatar = user.avatar.orEmpty(),
                role = if (user.userRole == "ANCHOR") 1 else 0
            )
        }
    }

    /**
     * Passes the live room id and uid to the snapshot's matches, so a snapshot taken before a room
     * change or account switch can be told apart.
     */
    fun isCurrentSnapshot(snapshot: SeatGroup): Boolean {
        return snapshot.matches(
            roomId = LantaRenManager.getInstance().lantaRenId,
            ownerId = AccountManager.getUid4()
        )
    }

}
