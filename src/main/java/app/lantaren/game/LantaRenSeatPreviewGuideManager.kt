/*
 * Chooses at most one empty seat per room to mark as a preview, and decides whether a one-time
 * guide may be shown for it. updatePreviewSeat picks the lowest-index available seat once per
 * room, and later calls go through checkPreviewSeat. The clear and dismiss methods drop the
 * preview when its seat is taken or display is no longer allowed. All state sits in this object
 * and is tied to LantaRenManager.instance.lantaRenId. resetOnRoomChange, called by
 * updatePreviewSeat, isPreviewSeat and tryMarkGuideShown, wipes that state when the id changes. A
 * cleared preview is not picked again until the room changes or resetState runs.
 */
package app.lantaren.game

import app.chat.safe.AccountManager
import app.h5game.H5GameMode
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * 房间麦位预览动效引导管理器
 * 功能：在房间内显示预览麦位，提供麦位空缺时的视觉引导
 */

object LantaRenSeatPreviewGuideManager {

    private const val TAG = "LantaRenSeatPreviewGuide"

    // 预览麦位索引（null表示未设置或已清除）
    private var previewSeatIndex: Int? = null
    // 当前房间ID
    private var lantaRenId: Long = 0L
    // 预览缩放比例
    const val scale = 0.6f
    /**
     * 检查是否可以显示预览动效引导
     * @return true 如果满足显示条件，false 否则
     */
    private fun canShowPreview(): Boolean {
        // True only when the room is one of the three listed types and none of the exclusions
        // holds. Any exception while querying the manager yields false.
        return runCatching {
            // 获取房间管理器实例
            val manager = LantaRenManager.instance

            // 1. 房间类型检查：只在特定房间类型中显示
            val isValidRoomType = (
                    manager.isNormalGame ||      // 普通游戏房间
                            manager.isPkAvailable() ||     // PK房间
                            manager.isCpFightOrEmptyType() // CP开黑或空类型房间
                    )

            // 2. 状态检查：排除特殊状态
            val isValidState = !manager.isLocked() &&  // 房间未锁定
                    !manager.isOwner() &&   // 不是房主
                    !manager.isStageModeOn() &&  // 中心麦位模式未开启
                    !manager.isHeartRateEnabled && // 挂机模式未开启
                    !manager.hasMatchingInfo() && // 没有匹配信息
                    !manager.isAnyMuted() &&     // 没有闭麦或禁播状态
                    !H5GameMode.isModeSet()      // H5游戏模式未设置

            // 所有条件都满足时返回true
            isValidRoomType && isValidState
        }.onFailure {
            // 发生异常时记录日志并返回false
            logError("Failed to check preview conditions", it)
        }.getOrDefault(false)  // 提供默认返回值
    }

    /**
     * 检查并更新当前预览麦位状态
     * 当麦位列表变化时调用，验证当前预览麦位是否有效
     * @param seatList 最新的麦位列表
     */
    fun checkPreviewSeat(seatList: List<LantaRenSeat>?) {
        // 获取当前预览麦位索引
        val currentSeatIndex = previewSeatIndex ?: return

        // 从最新麦位列表中查找预览麦位
        val currentSeat = (seatList ?: emptyList()).filterNotNull().find { it.index == currentSeatIndex }

        // 检查以下情况，任一满足则清除预览麦位：
        // 1. 未找到预览麦位（麦位被移除）
        // 2. 麦位不可用（被占用）
        // 3. 不满足显示条件
        if (currentSeat == null || !isSeatAvailable(currentSeat) || !canShowPreview()) {
            // Clearing here sets previewCleared, so updatePreviewSeat will not pick another seat
            // in this room even if one becomes free.
            clearPreviewSeat()
        }
    }

    /**
     * Returns the index that was cleared. When no preview was set it returns null and leaves every
     * flag unchanged, so only a real clear sets previewCleared.
     */
    fun clearPreviewSeat(): Int? {
        return runCatching {
            previewSeatIndex?.also { seatIndex ->
                previewCleared = true
                previewSeatIndex = null
            }
        }.onFailure {
            logError("Failed to clear preview seat", it)
        }.getOrNull()
    }

    /**
     * 如果指定麦位是当前预览麦位，则清除预览。
     *
     * @return 被清除的预览麦位索引；如果未清除则返回 null
     */
    fun dismissPreviewForSeat(seat: LantaRenSeat): Int? {
        return runCatching {
            // isPreviewSeat also requires the display conditions and an available seat, so a
            // matching index on a seat that is now taken returns null here. clearPreviewIfOccupied
            // handles that case.
            if (isPreviewSeat(seat)) clearPreviewSeat() else null
        }.onFailure {
            logError("Failed to dismiss preview for seat", it)
        }.getOrNull()
    }

    /**
     * 当预览麦位被用户或房主占用时，同步清除预览状态。
     *
     * @return 被清除的预览麦位索引；如果未清除则返回 null
     */
    fun clearPreviewIfOccupied(seat: LantaRenSeat): Int? {
        return runCatching {
            // runCatching is inline, so this return leaves the whole function with null.
            val currentPreview = previewSeatIndex ?: return null
            val currentUser = LantaRenManager.instance
            // A seat taken by the current user clears the preview even if it is not the preview
            // seat. Example: with preview 3, sitting on seat 5 clears 3 and returns 3.
            val isCurrentUser = seat.user?.uid == AccountManager.getUid()
            val isPreviewSeatOccupied = seat.index == currentPreview && !isSeatAvailable(seat)
            if (isCurrentUser || currentUser.isOwner() || isPreviewSeatOccupied) {
                clearPreviewSeat()
            } else {
                null
            }
        }.onFailure {
            logError("Failed to clear occupied preview seat", it)
        }.getOrNull()
    }


    // 预览动效引导只展示一次。
    private var guideShown = false
    private var previewCleared = false

    /**
     * 当前预览麦位已绑定且本场尚未展示过引导时返回 true。
     */
    fun tryMarkGuideShown(): Boolean {
        return runCatching {
            resetOnRoomChange()
            // The flag is set only on a true result, so the first call with a live preview wins
            // and each later call returns false.
            if (guideShown || previewCleared || previewSeatIndex == null) {
                false
            } else {
                guideShown = true
                true
            }
        }.onFailure {
            logError("Failed to mark guide shown", it)
        }.getOrDefault(false)
    }

    /**
     * A room switch is detected only by a changed lantaRenId. Calls for the same room keep all
     * flags.
     */
    fun resetOnRoomChange() {
        val id = LantaRenManager.instance.lantaRenId
        if (id != lantaRenId) {
            lantaRenId = id
            previewStarted = false
            previewCleared = false
            guideShown = false
            previewSeatIndex = null
        }
    }

    // 每次初始化房间后，只展示预览一次，不需要频繁更新。
    private var previewStarted = false
    /**
     * 更新预览麦位序列
     * @param seatList 当前麦位列表
     */
    fun updatePreviewSeat(seatList: List<LantaRenSeat>?) {
        runCatching {
            resetOnRoomChange()
            LantaRenManager.instance.run {
                // 仅在普通麦位模式下生效
                if (!isStageModeOn()) {
                    // Selection runs once per room. After previewStarted or previewCleared is set,
                    // calls only check the current preview.
                    if (!previewStarted && !previewCleared) {
                        // Selection reads the manager's own seatList. The parameter is used only
                        // by checkPreviewSeat in the else branch.
                        val seats = this.seatList
                        // Returns without setting previewStarted, so a later call retries. The
                        // return exits updatePreviewSeat because run and runCatching are inline.
                        if (seats.isNullOrEmpty()) return
                        // 1. 检查是否满足显示条件
                        if (!canShowPreview()) {
                            previewSeatIndex = null
                            // previewStarted also stays false here, so a seat can still be chosen
                            // once the conditions hold.
                            return
                        }
                        // From here selection is final. If no seat is free, previewSeatIndex stays
                        // null and checkPreviewSeat returns at once. Example: seat 1 occupied with
                        // seats 2 and 4 free gives preview 2.
                        previewStarted = true
                        // 3. 查找最佳预览麦位
                        val previewSeat = seats
                            .filterNotNull()
                            .filter { isSeatAvailable(it) }  // 过滤出可用麦位
                            .minByOrNull { it.index }        // 选择索引最小的麦位
                        // 4. 更新预览麦位索引
                        previewSeatIndex = previewSeat?.index
                    }else{
                        checkPreviewSeat(seatList)
                    }
                }
            }
        }.onFailure {
            // 发生异常时重置状态并记录日志
            previewSeatIndex = null
            // previewStarted may already be true at this point, so no new seat is picked until the
            // room changes.
            logError("Failed to initialize preview", it)
        }
    }

    /**
     * 重置管理器状态
     */
    fun resetState() {
        // 获取当前房间ID
        lantaRenId = LantaRenManager.instance.lantaRenId
        // Unlike resetOnRoomChange, this resets even for the same room. Storing the current id
        // first stops the next resetOnRoomChange from resetting again.
        previewStarted = false
        previewCleared = false
        guideShown = false
        // 重置预览麦位索引
        previewSeatIndex = null
    }

    /**
     * 判断指定麦位是否为预览麦位
     * @param seat 待检查的麦位
     * @return true 如果是预览麦位，false 否则
     */
    fun isPreviewSeat(seat: LantaRenSeat): Boolean {
        // canShowPreview and seat availability are re-evaluated on every call, so a seat stops
        // counting as the preview as soon as either fails.
        return runCatching {
            resetOnRoomChange()
            // 检查条件：
            // 1. 预览麦位索引不为null
            // 2. 索引与目标麦位匹配
            // 3. 满足显示条件
            // 4. 麦位可用
            !previewCleared &&
            previewSeatIndex?.let { index ->
                index == seat.index &&
                        canShowPreview() &&
                        isSeatAvailable(seat)
            } ?: false
        }.onFailure {
            logError("Failed to check preview seat", it)
        }.getOrDefault(false)
    }

    /**
     * 检查麦位是否可用
     * @param seat 待检查的麦位
     * @return true 如果麦位可用，false 否则
     */
    private fun isSeatAvailable(seat: LantaRenSeat): Boolean {
        // Example: a seat with index 2, status 0, not on, whose user has uid 0 and an empty accid
        // counts as free. The same seat with a non-empty accid does not, and any error counts as
        // not free.
        return runCatching {
            // 检查条件（全部满足才算可用）：
            seat.user.let { user ->
                seat.index > 0 &&                     // 索引有效
                        seat.index != 10000 &&             // 非特殊索引
                        seat.status == 0 &&                // 状态正常
                        !seat.isOn() &&                    // 未开启麦位
                        (user == null ||                   // 无用户
                                (user.uid == 0L &&         // 用户ID为0
                                        user.accid.isNullOrEmpty()))  // 账号ID为空
            }
        }.onFailure {
            logError("Failed to check seat availability, index:${seat.index}", it)
        }.getOrDefault(false)
    }

    /**
     * 错误日志入口，不输出任何内容
     * @param message 错误信息
     * @param throwable 异常对象
     */
    private fun logError(message: String, throwable: Throwable) {
    }
}
