/*
 * Holds one KTV queue entry and passes it across Parcel boundaries: the next game id, the song,
 * the current and next singer, the rob-singing section and end time, the turn type and a free-song
 * flag. writeToParcel and ParcelCreator.createFromParcel must keep the same field order. Each
 * nullable singer and the end time are preceded by an int marker, 1 when present and 0 when null.
 * Equality and hashing use only next_game_id and song_id.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class KTVQueueBean(
    val next_game_id: Long,
    val song_id: String?,
    val song_name: String?,
    var singer: KTVSinger?,
    var next_singer: KTVSinger?,
    var section: Int = 1,//游戏进行的段数，抢唱时返回
    var segement_end_time: Long? = 0,//一段游戏的结束时间，抢唱时返回
    var type: String? = "", //轮空状态下游戏类型,值为:random_rob(系统随机抢唱),rob_next(请求抢唱),leader_next(房管切歌)，continue(歌曲播放完毕，队列继续播放),rob_result(抢唱结果)
    var song_type: Int = 0,//此时的歌是否是免费歌,0: 正常状态, 1: 免费歌
) : Parcelable {
    companion object {
        const val TYPE_LEADER_NEXT = "leader_next" // 房管切歌
        const val TYPE_ROB_NEXT = "rob_next" // 请求抢唱
        const val TYPE_RANDOM_ROB = "random_rob" // 系统随机抢唱
        const val TYPE_CONTINUE = "continue" // 歌曲播完
        const val TYPE_ROB_RESULT = "rob_result" // 抢唱结果

        @JvmField
        val CREATOR: Parcelable.Creator<KTVQueueBean> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(next_game_id)
        out.writeString(song_id)
        out.writeString(song_name)
        // Writes marker 1 and then the singer's own fields; the reader checks the marker before
        // calling KTVSinger.CREATOR.
        singer?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        next_singer?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(section)
        // A null end time writes only marker 0, so the reader gets null rather than the default 0.
        segement_end_time?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(type)
        out.writeInt(song_type)
    }

    class ParcelCreator : Parcelable.Creator<KTVQueueBean> {
        override fun createFromParcel(parcel: Parcel): KTVQueueBean {
            // Arguments are read in exactly the order writeToParcel wrote them; reordering either
            // side shifts every later read.
            return KTVQueueBean(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else KTVSinger.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else KTVSinger.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<KTVQueueBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Replaces the data-class equality: entries with the same game id and song but a different
     * singer, section or type are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KTVQueueBean) return false

        if (next_game_id != other.next_game_id) return false
        if (song_id != other.song_id) return false
        return true
    }


    /**
     * Built from the same two fields as equals, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = next_game_id.hashCode()
        result = 31 * result + (song_id?.hashCode() ?: 0)
        return result
    }


    /**
     * True only when song_type is 1 (free song); 0 or any other value gives false.
     */
    fun freeRob(): Boolean {
        return song_type == 1
    }
}
