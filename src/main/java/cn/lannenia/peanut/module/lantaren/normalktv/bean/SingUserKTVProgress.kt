/*
 * Adapts a normal KTV queue entry, plus an optional chorus member entry, to the SingProgressInfo
 * interface. Singer uid, name, avatar and game id are all read from the queue entry, so they fall
 * back to 0 or null when it is missing. The chorus entry only takes part in equality and hashing.
 * Both fields are mutable, and reset returns the object to an empty state.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.bean

import androidx.annotation.Keep

import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusQueueBean
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVSinger

import sing.SingProgressInfo

/**
 * Description:唱歌人信息
 */
@Keep
data class SingUserKTVProgress(
    var ktvQueueBean: NormalKTVQueueBean? = null,
    var chorusMemberBean: ChorusQueueBean? = null
) : SingProgressInfo {
    override fun getSingerUid(): Long {
        // Returns 0 when either the queue entry or its singer is null.
        return ktvQueueBean?.singer?.uid ?: 0
    }

    override fun getSingerName(): String? {
        return ktvQueueBean?.singer?.nick_name
    }

    override fun getSingerAvatar(): String? {
        return ktvQueueBean?.singer?.avatar
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SingUserKTVProgress) {
            return false
        }
        if (ktvQueueBean != other.ktvQueueBean) {
            return false
        }
        if (chorusMemberBean != other.chorusMemberBean) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = 0
        result = 31 * result + (ktvQueueBean?.hashCode() ?: 0)
        result = 31 * result + (chorusMemberBean?.hashCode() ?: 0)
        return result
    }

    /**
     * The section is fixed at 0 whatever the current state.
     */
    override fun getSection(): Int {
        return 0
    }

    /**
     * After this call, the uid getter returns 0 and the other getters return null. The object then
     * equals any other empty instance.
     */
    fun reset() {
        ktvQueueBean = null
        chorusMemberBean = null
    }

    /**
     * Null when no queue entry is set or when its id is null.
     */
    override fun getGameId(): Long? {
        return ktvQueueBean?.id
    }
}
