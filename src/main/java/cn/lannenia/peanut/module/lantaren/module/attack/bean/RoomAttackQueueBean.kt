/*
 * Parcelable holder for one attack queue entry: player identity, a PetMaterialBean, start and end,
 * two room ids, score and times, every field nullable with a default.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class RoomAttackQueueBean(
    val uid: Long? = 0,
    val nick_name: String? = "",
    val avatar: String? = "",
    val material: PetMaterialBean? = null,
    val start: Long? = 0,
    val end: Long? = 0,
    val other_room_id: Long? = 0,
    val current_room_id: Long? = 0,
    val score: Long? = 0,
    val times: String? = ""
) : Parcelable
