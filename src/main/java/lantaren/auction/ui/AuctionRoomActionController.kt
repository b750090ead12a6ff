/*
 * Drives the user actions of a voice-room auction: applying for a slot, picking a role or gift for
 * a queued auction, sending gifts to the auctioned user, and extending, ending or otherwise acting
 * on an auction. Each public entry point reads the current room data from roomInfoProvider and
 * returns quietly when the room, live or auction ids are missing or not positive. It then calls
 * AuctionModel or GiftSendManager with an observer. On success the observers write applyAuctionId
 * or auctionNum back into the shared combineInfo.auctionData and call onPrivateStateChanged, and
 * some actions also broadcast a LantaRenUpdateAuctionFormAttachment to the room.
 */
package lantaren.auction.ui

import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import gifttip.GiftTipHelper
import app.gift4.GiftSendManager
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import app.util.JsonParams
import app.util.SystemUtils
import app.lantaren.game.LantaRenGiftManager
import auction.model.AuctionModel
import cn.dorlalin.rtc.R
import cn.lannenia.im.custom.room.LantaRenUpdateAuctionFormAttachment
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionActionResult
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionApplyConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionGiftConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueSnapshot
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionRole
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionAddTimeDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionConfirmDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionContentDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionRoleSelectDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionSelectGiftDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.work.bean.GiftBean
import net.gardanex.ApiException

/**
 * Keeps no auction state of its own: room data is read fresh from roomInfoProvider on each call.
 * After each successful write into auctionData, onPrivateStateChanged is invoked so the host can
 * redraw.
 */
internal class AuctionRoomActionController(
    private val activity: LantaRenActivity,
    private val roomInfoProvider: () -> LantaRenCombineInfo?,
    private val onPrivateStateChanged: () -> Unit
) {

    /**
     * The single model this controller sends auction requests through; cancelPendingRequests calls
     * its clear.
     */
    private val auctionService = AuctionModel()
    /**
     * Used only by sendAuctionGift, for the paid gift that backs a bid.
     */
    private val giftSender = GiftSendManager()

    private companion object {
        // Error code on which the gift selection falls back to the plain gift dialog
        const val GIFT_SKIP_CODE = "5201"
    }

    /**
     * Hides the loading indicator directly, without the context-alive check that
     * hideLoadingIfNeeded applies.
     */
    fun cancelPendingRequests() {
        auctionService.clear()
        activity.hideLoading()
    }

    fun applyForAuction() {
        val combineInfo = roomInfoProvider() ?: return
        // A missing voice_room or live_record becomes 0, so it falls into the non-positive check
        // below and the call does nothing.
        val roomId = combineInfo.voice_room?.voice_room_id ?: 0L
        val liveId = combineInfo.live_record?.live_record_id ?: 0L
        if (roomId <= 0L || liveId <= 0L) {
            return
        }
        // Loading is shown here, before the request, so onShowLoading is left empty.
        // onHideLoading, onFail and onError each hide it again.
        showLoadingIfNeeded(true)
        auctionService.requestApplyConfig(
            roomId, liveId,
            observer = object : HttpObserver<AuctionApplyConfig>() {
                override fun onShowLoading() {}
                override fun onHideLoading() {
                    hideLoadingIfNeeded(true)
                }

                override fun onFail(message: String?, code: String?) {
                    showErrorToast(message)
                    hideLoadingIfNeeded(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoadingIfNeeded(true)
                }

                override fun onSuccess(config: AuctionApplyConfig?) {
                    // A null config counts as a network error, and so does one whose relation
                    // options all lack a usable type. For example, [null, {relationType=" "}]
                    // filters to an empty list and shows the generic error toast.
                    if (config == null) {
                        showNetError()
                        return
                    }
                    val relations = config.relationOptions
                        .orEmpty()
                        .filterNotNull()
                        .filter { !it.relationType.isNullOrBlank() }
                    if (relations.isEmpty()) {
                        showNetError()
                        return
                    }
                    // The dialog receives the full config, not the filtered relations. It reports
                    // its submit result through the lambda below.
                    AuctionContentDialog.LAUNCHER.show(
                        activity.supportFragmentManager,
                        roomId, liveId, config,
                        { result ->
                            run {
                                // Only a positive auctionId is stored, but an auctionNum of zero
                                // is accepted. The attachment sent afterwards is built from the
                                // raw result fields, without these filters.
                                val auctionId = result?.auctionId?.takeIf { it > 0L }
                                if (auctionId != null) {
                                    combineInfo.auctionData?.applyAuctionId = auctionId.toLong()
                                }
                                val auctionNum = result?.auctionNum?.takeIf { it >= 0 }
                                if (auctionNum != null) {
                                    combineInfo.auctionData?.auctionNum = auctionNum.toInt()
                                }
                                // Local state is refreshed before the APPLY attachment is
                                // broadcast with the current user's uid.
                                onPrivateStateChanged()
                                LantaRenManager.instance.sendCustomAttachment(
                                    LantaRenUpdateAuctionFormAttachment(
                                        result?.auctionId, "APPLY", AccountManager.getCurrentUid(),
                                        auctionNum = result?.auctionNum
                                    )
                                )
                            }
                        }
                    )
                }
            }
        )
    }

    private fun submitAuctionApply(
        combineInfo: LantaRenCombineInfo,
        relationType: String?,
        relationName: String?,
        content: String?,
        targetUid: Long?
    ) {
        val roomId = combineInfo.voice_room?.voice_room_id ?: return
        val liveId = combineInfo.live_record?.live_record_id ?: return
        auctionService.applyAuction(roomId, liveId, relationType, relationName, content, targetUid,
            object : HttpObserver<AuctionActionResult>() {
                override fun onFail(message: String?, code: String?) {
                    showErrorToast(message)
                }

                override fun onSuccess(result: AuctionActionResult?) {
                    val auctionId = result?.auctionId?.takeIf { it > 0L }
                    if (auctionId == null) {
                        showNetError()
                        return
                    }
                    combineInfo.auctionData?.applyAuctionId = auctionId
                    val auctionNum = result.auctionNum?.takeIf { it >= 0 }
                    if (auctionNum != null) {
                        combineInfo.auctionData?.auctionNum = auctionNum
                    }
                    onPrivateStateChanged()
                }
            }
        )
    }

    /**
     * Sends one paid gift to the queued user and reports the outcome to analytics. A null or
     * non-positive giftId stops at the generic error toast before any request is made.
     */
    fun sendAuctionGift(
        combineInfo: LantaRenCombineInfo,
        snapshot: AuctionQueueSnapshot,
        giftId: Long?
    ) {
        if (giftId == null || giftId <= 0L) {
            showNetError()
            return
        }
        // Gift sending keys on the chat room id, not the voice room id; the same id is later
        // passed to the tip and room-data updates.
        val chatRoomId = combineInfo.chat_room?.chat_room_id?.takeIf { it > 0L }
        val liveId = combineInfo.live_record?.live_record_id?.takeIf { it > 0L }
        val receiverId = snapshot.user?.uid?.takeIf { it > 0L }
        if (chatRoomId == null || liveId == null || receiverId == null) {
            showNetError()
            return
        }
        giftSender.sendGiftWithType(
            activity, activity,
            chatRoomId, liveId, "VOICE_ROOM", "VOICE_ROOM",
            giftId, listOf(receiverId), 1,
            object : NetErrorSubscriber<WalletBean>() {
                // A null wallet counts as a failed send for analytics and shows the generic
                // network toast.
                override fun onNext(walletBean: WalletBean?) {
                    if (walletBean == null) {
                        trackAuctionResult(false)
                        showNetError()
                    } else {
                        trackAuctionResult(true)
                        sendWalletGift(walletBean, chatRoomId)
                    }
                }

                // API errors are passed to GiftTipHelper with the auction gift tag, which decides
                // what to show.
                override fun onError(e: ApiException) {
                    trackAuctionResult(false)
                    GiftTipHelper.showGiftError(activity, "VOICE_ROOM", e, "auction_room_gift_send")
                }
            }
        )
    }

    fun showErrorToast(message: String?) {
        UiUtils.showToast(message)
    }

    /**
     * Generic network-error toast, shared by every validation failure in this controller.
     */
    fun showNetError() {
        UiUtils.showToast(activity.getString(R.string.net_gardanex))
    }

    /**
     * The flag lets sendAuctionAction callers opt out of the indicator. It also skips an activity
     * whose context is no longer alive.
     */
    private fun showLoadingIfNeeded(loading: Boolean) {
        if (!loading || !SystemUtils.isContextAlive(activity)) {
            return
        }
        activity.showLoading()
    }

    private fun hideLoadingIfNeeded(loading: Boolean) {
        if (!loading || !SystemUtils.isContextAlive(activity)) {
            return
        }
        activity.hideLoading()
    }

    /**
     * If the wallet carries a tip gift, only the tip is shown and the method returns, so the
     * diamond balance and the room data are not updated on that path. Otherwise both are updated
     * from the wallet.
     */
    private fun sendWalletGift(walletBean: WalletBean, chatRoomId: Long) {
        val tipInfo = walletBean.voice_room_dynamic_data?.tip_info
        val gift = tipInfo?.gift
        if (gift != null) {
            GiftTipHelper.showGiftTip(
                walletBean, gift, 1, chatRoomId, "VOICE_ROOM", "initial", true, true,
                false, object : GiftTipHelper.Callback {
                    fun getHostActivity(): LantaRenActivity {
                        return activity
                    }

                    override fun getFragmentActivity(): FragmentActivity? {
                        return activity
                    }

                    override fun shouldShow(): Boolean {
                        return true
                    }

                    override fun onGiftShown(gift: GiftBean?) {}
                }
            )
            return
        }
        walletBean.diamond?.let { AccountManager.updateDiamond(it.toLong()) }
        LantaRenManager.instance.sendRoomData(
            walletBean.voice_room_dynamic_data, chatRoomId, null
        )
    }

    /**
     * Records the outcome as result 1 or 0 in the event's extra JSON.
     */
    private fun trackAuctionResult(success: Boolean) {
        val extInfo = JsonParams()
        extInfo.put("result", if (success) 1 else 0)
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            -12813,
            25,
            extInfo.json.toString()
        )
    }

    /**
     * Loads the auction's roles and lets the host pick one for the queued user. The dialog appears
     * only when at least two valid roles come back; otherwise nothing is shown and no message is
     * given.
     */
    fun selectAuctionRole(snapshot: AuctionQueueSnapshot) {
        val combineInfo = roomInfoProvider() ?: return
        val roomId = combineInfo.voice_room?.voice_room_id?.takeIf { it > 0L } ?: return
        val liveId = combineInfo.live_record?.live_record_id?.takeIf { it > 0L } ?: return
        val auctionId = snapshot.info?.auctionId?.takeIf { it > 0L } ?: return

        auctionService.getAuctionRoles(roomId, liveId, auctionId,
            object : HttpObserver<List<AuctionRole>>() {
                override fun onSuccess(roles: List<AuctionRole>?) {
                    // A role is valid when it has an id and a non-blank name, and only the first
                    // two valid roles are kept. For example, [A(1,"x"), B(null,"y"), C(3,"z"),
                    // D(4,"w")] gives [A, C].
                    val validRoles = (roles ?: emptyList()).filter {
                        it.roleId != null && !it.roleName.isNullOrBlank()
                    }.take(2)
                    if (validRoles.size < 2) {
                        return
                    }
                    AuctionRoleSelectDialog.show(
                        activity.supportFragmentManager,
                        snapshot.user?.name,
                        validRoles
                    ) { role ->
                        val roleId = role.roleId ?: return@show
                        auctionService.setAuctionRole(roomId, liveId, auctionId, roleId,
                            object : HttpObserver<Any?>() {
                                // Success changes no local state and does not call
                                // onPrivateStateChanged.
                                override fun onSuccess(data: Any?) {}

                                override fun onFail(message: String?, code: String?) {
                                    showErrorToast(message)
                                }
                            }
                        )
                    }
                }

                override fun onFail(message: String?, code: String?) {
                    showErrorToast(message)
                }
            }
        )
    }

    /**
     * Fetches the gifts allowed for this auction. With none, or when the server answers with
     * GIFT_SKIP_CODE, it falls back to the general gift dialog with no preselected gift.
     */
    fun selectAuctionGift(snapshot: AuctionQueueSnapshot) {
        val combineInfo = roomInfoProvider() ?: return
        val auctionId = snapshot.info?.auctionId?.takeIf { it > 0L } ?: return
        val roomId = combineInfo.voice_room?.voice_room_id?.takeIf { it > 0L } ?: return
        val liveId = combineInfo.live_record?.live_record_id?.takeIf { it > 0L } ?: return

        auctionService.getAuctionGiftConfig(roomId, liveId, auctionId,
            object : HttpObserver<AuctionGiftConfig>() {
                override fun onSuccess(config: AuctionGiftConfig?) {
                    val giftOptions = (config?.giftOptions ?: emptyList()).filterNotNull()
                    // Gifts with a null or non-positive id are dropped before the emptiness check.
                    val validGifts = giftOptions.filter { (it.giftId ?: 0L) > 0L }
                    if (validGifts.isEmpty()) {
                        sendGiftToUser(combineInfo, snapshot, -1L)
                        return
                    }
                    // The bid limit defaults to 0 when the snapshot has none. Picking a gift sends
                    // it straight away, and the second callback opens the general gift dialog
                    // instead.
                    AuctionSelectGiftDialog.show(
                        activity.supportFragmentManager,
                        validGifts,
                        snapshot.info?.bidLimit ?: 0L,
                        snapshot.user?.name.orEmpty(),
                        { gift -> sendAuctionGift(combineInfo, snapshot, gift.giftId) },
                        { sendGiftToUser(combineInfo, snapshot, -1L) }
                    )
                }

                override fun onFail(message: String?, code: String?) {
                    if (code == GIFT_SKIP_CODE) {
                        sendGiftToUser(combineInfo, snapshot, -1L)
                    } else {
                        showErrorToast(message)
                    }
                }
            }
        )
    }

    /**
     * Opens the room's general gift dialog aimed at the queued user and marked fromAuction.
     * Callers here pass -1L when no auction gift was chosen. The dialog is not opened when the
     * user, a positive uid or a positive chat room id is missing.
     */
    fun sendGiftToUser(
        combineInfo: LantaRenCombineInfo,
        snapshot: AuctionQueueSnapshot,
        giftId: Long
    ) {
        val user = snapshot.user ?: return
        val userId = user.uid?.takeIf { it > 0L } ?: return
        val targetChatRoomId = combineInfo.chat_room?.chat_room_id?.takeIf { it > 0L } ?: return
        val dialog = LantaRenGiftManager.createGiftSendDialog(activity, combineInfo, null)
        dialog.fromAuction = true
        dialog.showForUser(
            "VOICE_ROOM", userId, targetChatRoomId, user.avatar,
            user.name, giftId
        )
    }

    /**
     * With extend true, the add-time dialog opens unless the auction is already inside its
     * overtime limit. Otherwise the end confirmation opens, unless bids exist.
     */
    fun openEndOrExtendDialog(snapshot: AuctionQueueSnapshot, extend: Boolean) {
        val combineInfo = roomInfoProvider() ?: return
        val auctionId = snapshot.info?.auctionId?.takeIf { it > 0L } ?: return
        if (extend) {
            // For example, with the end 30 s away and overtimeLimitSeconds 60, 30000 <= 60000, so
            // the toast shows prefix + 60 + suffix and no dialog opens. An end time already past
            // also gives a negative value and is blocked. If either value is missing, the check is
            // skipped.
            val remainingMs = snapshot.endTimeMillis?.minus(UiUtils.currentTimeMillis())
            val limitSeconds = combineInfo.auctionData?.overtimeLimitSeconds?.takeIf { it > 0L }
            if (remainingMs != null && limitSeconds != null && remainingMs <= limitSeconds * 1000L) {
                UiUtils.showToast(
                    activity.getString(cn.lannenia.sweet.R.string.auction_extend_near_end_prefix)
                            + limitSeconds
                            + activity.getString(cn.lannenia.sweet.R.string.auction_extend_near_end_suffix)
                )
                return
            }
            AuctionAddTimeDialog.showDialog(activity.supportFragmentManager) { minutes ->
                extendAuction(combineInfo, auctionId, minutes)
            }
            return
        }
        // Ending is refused while LantaRenManager reports a top user, meaning an auction that has
        // bids cannot be ended from here.
        if (LantaRenManager.instance.hasAuctionTopUser()) {
            UiUtils.showToastRes(cn.lannenia.sweet.R.string.auction_end_with_bids)
            return
        }
        AuctionConfirmDialog.show(
            activity.supportFragmentManager, AuctionConfirmDialog.ConfirmType.END
        ) {
            endAuction(combineInfo, auctionId)
        }
    }

    /**
     * The tracking event is sent before the request, whatever the outcome; the minutes picked in
     * the dialog travel as num.
     */
    private fun extendAuction(combineInfo: LantaRenCombineInfo, auctionId: Long, num: Int) {
        trackAuctionExtend(auctionId)
        sendAuctionAction(combineInfo, auctionId, "EXTEND", num, null)
    }

    /**
     * Uses the default showLoading of false, so no loading indicator appears.
     */
    private fun endAuction(combineInfo: LantaRenCombineInfo, auctionId: Long) {
        sendAuctionAction(combineInfo, auctionId, "END", null, null)
    }

    private fun trackAuctionEnd(auctionId: Long?) {
        val extInfo = JsonParams()
        extInfo.put("auction_id", auctionId ?: 0L)
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            -12810,
            25,
            extInfo.json.toString()
        )
    }

    private fun trackAuctionExtend(auctionId: Long) {
        val extInfo = JsonParams()
        extInfo.put("auction_id", auctionId)
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            -12809,
            25,
            extInfo.json.toString()
        )
    }

    /**
     * Entry point for callers that hold only an auction id. It shows loading and passes uid on for
     * the form attachment. It returns false when room info is missing or the id is not positive,
     * and otherwise returns sendAuctionAction's result.
     */
    fun sendAuctionActionById(auctionId: Long, action: String, uid: Long?): Boolean {
        val combineInfo = roomInfoProvider() ?: return false
        if (auctionId <= 0L) {
            return false
        }
        return sendAuctionAction(combineInfo, auctionId, action, null, uid, true)
    }

    /**
     * Returns false without sending a request when the room or live id is not positive, and true
     * once the request has been issued, not when it succeeds.
     */
    private fun sendAuctionAction(
        combineInfo: LantaRenCombineInfo,
        auctionId: Long,
        action: String,
        num: Int?,
        uid: Long? = null,
        showLoading: Boolean = false
    ): Boolean {
        val roomId = combineInfo.voice_room?.voice_room_id?.takeIf { it > 0L } ?: return false
        val liveId = combineInfo.live_record?.live_record_id?.takeIf { it > 0L } ?: return false
        // END is tracked before the request, so the event fires even if the request then fails.
        if (action == "END") {
            trackAuctionEnd(auctionId)
        }
        auctionService.performAction(roomId, liveId, auctionId, action, num,
            object : HttpObserver<AuctionActionResult>() {
                override fun onSuccess(result: AuctionActionResult?) {
                    // Runs on every success, but only START and DELETE produce a broadcast.
                    updateAuctionForm(auctionId, action, uid, result)
                    if (action == "DELETE" || action == "EXTEND" || action == "END") {
                        UiUtils.showToastRes(cn.lannenia.sweet.R.string.toast_operator_success)
                    }
                    // As in the apply flow, an auctionNum of zero is accepted and negative values
                    // are ignored.
                    val auctionNum = result?.auctionNum?.takeIf { it >= 0 }
                    if (auctionNum != null) {
                        combineInfo.auctionData?.auctionNum = auctionNum.toInt()
                    }
                    onPrivateStateChanged()
                }

                override fun onFail(message: String?, code: String?) {
                    showErrorToast(message)
                }

                // No network and cancellation both pass a null message to the toast helper.
                override fun onNoNetwork() {
                    showErrorToast(null)
                }

                override fun onCancel() {
                    showErrorToast(null)
                }

                // Both loading hooks honour showLoading, which only sendAuctionActionById sets to
                // true.
                override fun onShowLoading() {
                    showLoadingIfNeeded(showLoading)
                }

                override fun onHideLoading() {
                    hideLoadingIfNeeded(showLoading)
                }
            })
        return true
    }

    /**
     * Maps START to AUCTIONING and DELETE to DELETE; any other action returns without a broadcast.
     * Server values for the id and uid take precedence, with the arguments as fallbacks.
     */
    private fun updateAuctionForm(
        auctionId: Long,
        action: String?,
        uid: Long?,
        result: AuctionActionResult?
    ) {
        val formStatus = when (action) {
            "START" -> "AUCTIONING"
            "DELETE" -> "DELETE"
            else -> return
        }
        LantaRenManager.instance.sendCustomAttachment(
            LantaRenUpdateAuctionFormAttachment(
                result?.auctionId ?: auctionId,
                formStatus,
                result?.auctionUid ?: uid,
                auctionNum = result?.auctionNum
            )
        )
    }
}
