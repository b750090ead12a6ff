/*
 * Handles the end of a PK round. It shows the end-state dialog, decides from the room's shared
 * heart-rate totals whether a punishment follows, marks the passed bean to match, and pushes it
 * through LantaRenManager. It then posts the matching tip message. syncPkInfo and sendTipMessage
 * can also be called alone; sendTipMessage tags messages as mode-open unless told otherwise.
 */
package app.lantaren.pk3

import androidx.fragment.app.FragmentActivity
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog.PKEndStateDialog
import cn.lannenia.sweet.R
import cn.lannenia.utils.ResourceUtil
import user.tags.Logger2
import match.PKOpenedEvent

class PkModeController() {
    /**
     * PK3结束时的各种只的处理
     * */
    fun endPkMode(activity: FragmentActivity?, bean: PKInfoBean?) {
        // Read once, so the dialog and the punishment check both see the room data as it was
        // before syncPkInfo pushes the bean's values.
        val combineInfo = LantaRenManager.getInstance().combineInfo
        //PK结束弹窗
        activity?.supportFragmentManager?.let { manager ->
            val heartRates =
                combineInfo?.voice_room_dynamic_data?.group_heart_rates
            PKEndStateDialog.show(
                heartRates,
                manager
            )
        }
        val message: Int
        val heartRates =
            combineInfo?.voice_room_dynamic_data?.group_heart_rates
        // Unequal totals mean punishment: left_all 120 against right_all 90 takes this branch.
        // When heartRates is null, both sides are null and compare equal, so no punishment
        // follows.
        if (heartRates?.left_all != heartRates?.right_all) {
            //有惩罚
            Logger2.impl.log(PKOpenedEvent(heartRates))
            message = R.string.txt_pk_end_punishment_message
            // The flag is set only when the bean carries group heart rates, but syncPkInfo still
            // runs and sends room data even for a null bean.
            if (bean?.group_heart_rates != null) {
                bean.group_heart_rates?.isPunish = true
            }
            syncPkInfo(bean)
        } else {
            //没惩罚
            if (bean?.group_heart_rates != null) {
                bean.group_heart_rates?.isPunish = false
            }
            syncPkInfo(bean)
            Logger2.impl.log(PKOpenedEvent(null))
            message = R.string.im_pk_mode_already_close
        }
        // Both branches tag the tip as mode-end, overriding the default open tag.
        sendTipMessage(message, "COMMON_TEXT_PK_MODE_END")
    }

    /**
     * 房间内发送tip文案
     * */
    fun sendTipMessage(message: Int, msgEnv: String = "COMMON_TEXT_PK_MODE_OPEN") {
        LantaRenManager.getInstance().sendTipMessage(
            ChatRoomMultiTipAttachment(ResourceUtil.getString(message, null)),
            msgEnv = msgEnv
        )
    }

    /**
     * 下发PK实体bean
     * */
    fun syncPkInfo(bean: PKInfoBean?) {
        val manager = LantaRenManager.getInstance()
        // Group heart rates are replaced only when present, while heart_rate is passed even when
        // null. The room data goes to chat room id 0 when no chat room is known.
        if (bean?.group_heart_rates != null) {
            manager.updateGroupHeartRates(bean.group_heart_rates!!)
        }
        manager.updateHeartRate(bean?.heart_rate)
        manager.sendRoomData(
            manager.combineInfo?.voice_room_dynamic_data,
            manager.combineInfo?.chat_room?.chat_room_id ?: 0L
        )
    }
}
