/*
 * Reads and classifies the room attack queue. loadAttackBean parses a JSON string, keeps the bean
 * only while it has not yet ended, and publishes it to the activity-scoped AttackQueueViewModel.
 * buildAttackViewPair reads back the cached queue beside the tagged view. getAttackButtonState and
 * getAttackTagState map one bean to UI values with the same precedence. First, a non-zero
 * other_room_id. Next, the current user's own entry for this room. Then another user's entry for
 * this room. Otherwise, the empty state.
 */
package app.banner.function

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.attack.AttackQueueViewModel
import app.chat.safe.AccountManager
import app.json.JsonUtils
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackQueueBean
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R

/**
 * Gives the view tagged view_tag_room_attack, or null if the group has none, paired with the
 * ViewModel's attackQueue. ViewModelProvider(activity) returns the same instance that
 * loadAttackBean posts to.
 */
fun buildAttackViewPair(
    activity: FragmentActivity,
    rightBottomGroup: LinearLayoutCompat
): Pair<ConstraintLayout?, RoomAttackQueueBean?> =
    Pair(
        rightBottomGroup.findViewWithTag<ConstraintLayout>("view_tag_room_attack"),
        ViewModelProvider(activity)[AttackQueueViewModel::class.java].attackQueue
    )

fun loadAttackBean(activity: FragmentActivity, it: Any?): RoomAttackQueueBean? {
    // Input that is not a String, or is a blank string, gives null without parsing.
    val bean = (it as? String)?.let { json ->
        if (json.isBlank()) {
            null
        } else {
            JsonUtils.fromJson(json, RoomAttackQueueBean::class.java)
        }
    }

    // The bean is kept only while the current time is before end. A null bean or null end compares
    // against 0 and is dropped. For example, an end of now+5000 is kept and an end one second ago
    // gives null.
    val peepTimeBean = bean.takeIf {
        System.currentTimeMillis() < (it?.end ?: 0L)
    }

    // Null is posted too, so observers replace any earlier queue with nothing.
    ViewModelProvider(activity)[AttackQueueViewModel::class.java].postAttackQueue(peepTimeBean)
    return peepTimeBean
}

/**
 * Returns the label text, the button drawable and a state string.
 */
fun getAttackButtonState(attackQueueBean: RoomAttackQueueBean?): Triple<String, Int, String> {
    val icon = R.drawable.attach_voice_pet_btn_nor

    val currentRoomId = LantaRenManager.getInstance().lantaRenId
    // A null bean or null uid counts as not the current user.
    val isSelf = attackQueueBean?.uid?.equals(AccountManager.getUid()) ?: false

    // True only when current_room_id equals the current lantaRenId, and false when it is null.
    val isRoomIdEmpty = attackQueueBean?.current_room_id?.equals(currentRoomId) ?: false
    // A missing other_room_id counts as 0, which means free.
    val isNotFree = (attackQueueBean?.other_room_id ?: 0L) != 0L

    // Branch order matters. A bean with other_room_id set is reported as guarding even if it is
    // the user's own entry for this room.
    return when {
        isNotFree -> Triple(
            ToastUtils.getString(R.string.txt_guard_room),
            R.drawable.attach_voice_pet_btn_guard,
            "other-expedition"
        )

        isSelf && isRoomIdEmpty -> Triple(
            ToastUtils.getString(R.string.txt_occupied),
            R.drawable.attach_voice_pet_btn_ing,
            "self"
        )

        isRoomIdEmpty -> Triple(
            ToastUtils.getString(R.string.txt_fighting_room),
            icon,
            "other"
        )

        else -> Triple(
            ToastUtils.getString(R.string.txt_occupy_room),
            icon,
            "null"
        )
    }
}

/**
 * Uses the same three checks and precedence as getAttackButtonState, but returns the drawable
 * first, then the text, then two pipe-joined flags. The first flag is true only when other_room_id
 * is set. The second is false only in the empty case.
 */
fun getAttackTagState(attackQueueBean: RoomAttackQueueBean?): Triple<Int, String, String> {
    val currentRoomId = LantaRenManager.getInstance().lantaRenId

    val isSelf = attackQueueBean?.uid?.equals(AccountManager.getUid()) ?: false
    val isRoomIdEmpty = attackQueueBean?.current_room_id?.equals(currentRoomId) ?: false
    val isNotFree = (attackQueueBean?.other_room_id ?: 0L) != 0L

    return when {
        isNotFree -> Triple(
            R.drawable.attach_img_challenge_ta,
            ToastUtils.getString(R.string.txt_hacked_ing),
            "true|true"
        )

        isSelf && isRoomIdEmpty -> Triple(
            R.drawable.attach_img_occupied,
            ToastUtils.getString(R.string.txt_occupied),
            "false|true"
        )

        isRoomIdEmpty -> Triple(
            R.drawable.attach_img_fighting_room,
            ToastUtils.getString(R.string.txt_occupied),
            "false|true"
        )

        else -> Triple(
            R.drawable.attach_img_occupy_room,
            ToastUtils.getString(R.string.txt_current_room_attach_empty),
            "false|false"
        )
    }
}
