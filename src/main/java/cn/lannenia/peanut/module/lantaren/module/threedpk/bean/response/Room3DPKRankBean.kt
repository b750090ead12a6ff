/*
 * Holds one user's identity, score, seat score and room id as read-only values.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response

import androidx.annotation.Keep

/**
 * Keeps the class and its field names from shrinking and renaming.
 */
@Keep
class Room3DPKRankBean(val uid: Long,val nick_name:String,val avatar:String,val score:Long,val seat_score:Long,val room_id:Long) {

}
