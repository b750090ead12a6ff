/*
 * Moves a room's game state into an Android Parcel and rebuilds it on the other side. The write
 * and read sides must handle the same fields in the same order. The nullable status and players
 * are each preceded by an int flag, 0 for absent and 1 for present. Players also carry a count,
 * and each element is written and read by PlayersBean's own parcel code.
 */
package cn.lannenia.peanut.bean.home.playground

import android.os.Parcel
import android.os.Parcelable

data class TurtleBean(
    var room_id: Long,
    var game_id: Long,
    var pull_url: String = "",
    var bg_img: String? = "",
    var user_no: String = "",
    var name: String? = "",
    var conundrum: String? = "",
    var score: Double,
    var status: Int?,
    var start_time: String? = "", // 开局时间
    var players: List<PlayersBean>?,// 用户列表
    var labels: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(room_id)
        parcel.writeLong(game_id)
        parcel.writeString(pull_url)
        parcel.writeString(bg_img)
        parcel.writeString(user_no)
        parcel.writeString(name)
        parcel.writeString(conundrum)
        parcel.writeDouble(score)
        // A null Int cannot be written directly, so a 0 flag marks it absent; for example, status
        // 3 is written as 1 then 3.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(start_time)
        // Two players are written as 1, then 2, then the fields of each player in list order; a
        // null list is written as just 0.
        if (players == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(players!!.size)
            players!!.forEach {
                // The reader rebuilds each element with PlayersBean.CREATOR, so PlayersBean's
                // write and read order must also match.
                it.writeToParcel(parcel, flags)
            }
        }
        // writeStringList accepts null, and createStringArrayList on the read side returns null
        // for it, so labels needs no flag of its own.
        parcel.writeStringList(labels)
    }

    class Creator : Parcelable.Creator<TurtleBean> {
        override fun createFromParcel(source: Parcel): TurtleBean {
            val room_id = source.readLong()
            val game_id = source.readLong()
            // The non-null assertion holds because pull_url is a non-null property and is always
            // written as a string, which is also true for user_no.
            val pull_url = source.readString()!!
            val bg_img = source.readString()
            val user_no = source.readString()!!
            val name = source.readString()
            val conundrum = source.readString()
            val score = source.readDouble()

            var status: Int? = null
            // The flag is read first, and the value is read only when the flag is non-zero,
            // mirroring the write side.
            if (source.readInt() != 0) status = source.readInt()
            val start_time = source.readString()
            var players: MutableList<PlayersBean>? = null
            if (source.readInt() != 0) {
                players = mutableListOf()
                val size = source.readInt()
                // The count comes from the parcel, so a layout mismatch here would misread
                // everything after it.
                repeat(size) {
                    players.add(PlayersBean.CREATOR.createFromParcel(source))
                }
            }
            val labels = source.createStringArrayList()
            return TurtleBean(
                room_id,
                game_id,
                pull_url,
                bg_img,
                user_no,
                name,
                conundrum,
                score,
                status,
                start_time,
                players,
                labels
            )
        }

        override fun newArray(size: Int): Array<TurtleBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurtleBean> = Creator()
    }
}
