/*
 * Top-level helpers, exposed to Java as GiftBasicHelperKt, that turn the result of a gift send
 * into room messages. sendGiftResult is the entry point. It first tries the interact-play
 * broadcast. Then, for a nonzero room, it pushes room data, the DalbeZo start broadcast and
 * matching messages through the shared LantaRenManager singleton. buildGiftKey stands apart and
 * pairs a category label with a sorted set holding one id.
 */
@file:JvmName("GiftBasicHelperKt")

package app.gift3

import app.lantaren.pk.PridaTecManager
import cn.lannenia.im.custom.command.LantaRenDalbeZoStartAttachment
import cn.lannenia.im.custom.room.LantaRenInteractPlayAttachment
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import dalbezo.DalbeZoLogger
import dalbezo.DalbeZoTargetUidHelper
import tuple.Pair2
import lantaren.interact.isValidStatus
import java.util.TreeSet

/**
 * Returns the label VOICE_ROOM when isLantaRen is true and GIFT_WALL otherwise, paired with a new
 * TreeSet holding only id; for example (true, 7) gives (VOICE_ROOM, {7}).
 */
fun buildGiftKey(isLantaRen: Boolean,
                 id: Long): Pair2<String, TreeSet<Long>> {
    return Pair2(
            if (isLantaRen) "VOICE_ROOM" else "GIFT_WALL",
            TreeSet<Long>().apply { add(id) })
}

fun sendInteractPlay(walletBean: WalletBean?,
                     roomId: Long) {
    val interactPlay = walletBean?.interactPlay
    if (interactPlay != null && interactPlay.isValidStatus()) {
        val lantaRenManager = LantaRenManager.getInstance()
        // Sends only when the room id is positive and matches the manager's current chat room, so
        // a result for any other room is dropped.
        if (roomId > 0 && lantaRenManager.chatRoomId == roomId) {
            val attachment = LantaRenInteractPlayAttachment(interactPlay)
            lantaRenManager.sendAttachment(attachment, isSendMyself = true)
        }
    }
}

fun sendDalbeZoStart(walletBean: WalletBean?) {
    // Returns early when the wallet, its voice room dynamic data or pass_flower is null.
    val flowerBean = walletBean?.voice_room_dynamic_data?.pass_flower ?: return
    val resolvedFlowerBean = DalbeZoTargetUidHelper.withResolvedTargetUids(flowerBean)
    // The broadcast is built from the resolved bean, and that same resolved bean is later handed
    // to handleDalbeZo, so both see the same target uids.
    val dalbeZoStartAttach = LantaRenDalbeZoStartAttachment.from(resolvedFlowerBean)
    DalbeZoLogger.logDebug(
            "Send.start broadcast START roundId=${dalbeZoStartAttach.round_id} " +
                    "winUid=${dalbeZoStartAttach.win_uid} " +
                    "targetUids=${dalbeZoStartAttach.target_uids?.size} " +
                    "micPassAni=${dalbeZoStartAttach.mic_pass_ani?.let { it.take(60) }}")
    LantaRenManager.getInstance().sendAttachment(dalbeZoStartAttach, true, false)
    LantaRenManager.getInstance().handleDalbeZo(resolvedFlowerBean)
}

fun sendGiftResult(roomId: Long,
                   walletBean: WalletBean?) {
    // This runs before the checks below, so interact play can still be sent when isNeedSendMsg is
    // false.
    sendInteractPlay(walletBean, roomId)

    // For a null wallet the ?. call gives null rather than false, so it does not return here; only
    // room id 0 or an explicit false stops the rest.
    if (roomId == 0L || (walletBean?.isNeedSendMsg() == false)) {
        return
    }
    val manager = LantaRenManager.getInstance()
    manager.sendRoomData(walletBean?.voice_room_dynamic_data, roomId)

    // 发送流花开始协议
    sendDalbeZoStart(walletBean)

    walletBean?.apply {
        if (matching_infos != null) {
            // Version 0 sends one matching attachment. Version 1 sends that attachment plus a V2
            // one carrying the tip gift. Any other version, or a null matching_result, sends
            // nothing.
            if (matching_result?.version == 0) {
                manager.sendMatchingMessage(PridaTecManager.buildMatchInfoAttachment(
                        matching_infos,
                        matching_result
                ),
                        isUiMsg = true)
            } else if (matching_result?.version == 1) {
                // giftBean stays null unless both the dynamic data and its tip_info are present.
                val giftBean = if (voice_room_dynamic_data != null && voice_room_dynamic_data!!.tip_info != null) {
                    voice_room_dynamic_data!!.tip_info!!.gift
                } else null
                manager.sendMatchingMessage(
                        PridaTecManager.buildMatchInfoAttachment(
                                matching_infos,
                                matching_result
                        ),
                        isUiMsg = true
                )
                LantaRenManager.getInstance().sendMatchingMessage(
                        PridaTecManager.buildMatchInfoV2Attachment(
                                matching_infos,
                                matching_result,
                                giftBean
                        ),
                        isUiMsg = true
                )
            }

        }
    }
}
