/*
 * Carries one room's game data (IDs, stream address, puzzle text, score, status, players, labels)
 * through an Android Parcel, written and read by hand. writeToParcel and CREATOR.createFromParcel
 * must handle fields in exactly the same order, because a Parcel is read back by position with no
 * field names. A 0/1 presence flag goes before the nullable status and players, so null comes back
 * as null. Each player is written inline and rebuilt through PlayersBean's parcelize creator.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * @param room_id 房间ID
 * @param pull_url 拉流地址
 * @param user_no 房主号
 * @param name 玩法名字
 * @param conundrum 谜题
 */
data class TurtleBean(
        var room_id: Long,
        var game_id: Long,
        var pull_url: String = "",
        var bg_img: String? = "",
        var user_no: String,
        var name: String? = "",
        var conundrum: String?,
        var score: Double,
        var status: Int?,
        var start_time: String?,
        var players: MutableList<PlayersBean>?,
        var labels: MutableList<String>) : Parcelable {

    /**
     * This order is the wire format: any added, removed or reordered write needs the same change
     * in createFromParcel, or every later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(room_id)
        parcel.writeLong(game_id)
        parcel.writeString(pull_url)
        parcel.writeString(bg_img)
        parcel.writeString(user_no)
        parcel.writeString(name)
        parcel.writeString(conundrum)
        parcel.writeDouble(score)
        // Writes 0 for null, otherwise 1 and then the value; a status of 3 is written as 1, 3.
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(start_time)
        if (players == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(players!!.size)
            players!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeStringList(labels)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TurtleBean> {
        /**
         * pull_url, user_no and labels are asserted non-null on read, matching their non-null
         * property types.
         */
        override fun createFromParcel(parcel: Parcel): TurtleBean = TurtleBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                // A leading 0 marks a null list, otherwise the size and the items follow
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<PlayersBean>(size).apply {
                        repeat(size) { add(parcelableCreator<PlayersBean>().createFromParcel(parcel)) }
                    }
                },
                parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<TurtleBean?> = arrayOfNulls(size)
    }

}
