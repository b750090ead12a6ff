/*
 * Holds one page of home recommendation data that Gson fills from JSON and that is passed between
 * Android components through a hand-written Parcelable implementation. writeToParcel writes every
 * constructor field in declaration order. CREATOR.createFromParcel reads them back in exactly that
 * order and rebuilds the object by passing them positionally to the primary constructor. Nested
 * objects and lists carry a presence flag, while strings and string lists rely on Parcel's own
 * null encoding. Adding, removing or reordering a field needs matching edits in the constructor,
 * the writer and the reader, or every later read lands on the wrong bytes.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.NoticeBean
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.NewComerPackage

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.parcelableCreator

@Keep
data class RecommendV3Bean constructor(
        val cursor_id: String? = "",
        val banners: ArrayList<BannerV3GroupBean>? = null,
        val flow: ArrayList<LantaRenFlowV3Bean>? = null,
        val hot_voice_room_recommend: HotLantaRenRecommendV3Bean? = null,
        val recommend: ArrayList<LantaRenListBean>? = null,
        val room_types: ArrayList<RoomTypeV3Bean>? = null,
        val search_hint: ArrayList<String>?,
        val new_comer_package: NewComerPackage? = null,
        val top_board: NoticeBean? = null,
        val has_next: Boolean? = false,
        val top_banners: ArrayList<BannerItemV3Bean>? = null,
        val game_topic: RalviVioV3Bean? = null,
        val game_options: ArrayList<GameOptionsV3Bean>? = null,

        @SerializedName("game_recommend_popup") var rennoDexPopup: GameInvitation? = null,
        @SerializedName("contribution_all_url")
        var contributionAllUrl: String? = null,

        // 是否是离线数据
        @Transient
        var isOfflineData: Boolean = false,

        var top_banners_v2: TopBannerV2Bean? = null,
        // 直播间流样式
        @SerializedName("flow_layout")
        var flowLayout: String? = null
) : Parcelable {
        /**
         * 直播间流双列样式
         * */
        val isDoubleColumnFlowLayout: Boolean
                get() = "DOUBLE_COLUMN" == flowLayout

        // Nullable values are written with a 0/1 presence flag; lists also carry their size
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeString encodes null itself, so no presence flag is needed here; readString
                // at 162 restores it, null included.
                parcel.writeString(cursor_id)
                // For example, a two-element list writes 1, then 2, then the two item payloads,
                // while a null list writes only 0. The reader at 163 decodes the same sequence.
                if (banners == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(banners.size)
                        for (item in banners) {
                                item.writeToParcel(parcel, flags)
                        }
                }
                // An empty but non-null list writes 1 then 0 and comes back as an empty list, not
                // as null.
                if (flow == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(flow.size)
                        for (item in flow) {
                                item.writeToParcel(parcel, flags)
                        }
                }
                // A single nested object gets a presence flag but no size, matching the reader at
                // 183.
                if (hot_voice_room_recommend == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        hot_voice_room_recommend.writeToParcel(parcel, flags)
                }
                if (recommend == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(recommend.size)
                        for (item in recommend) {
                                item.writeToParcel(parcel, flags)
                        }
                }
                if (room_types == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(room_types.size)
                        for (item in room_types) {
                                item.writeToParcel(parcel, flags)
                        }
                }
                // writeStringList writes its own length, or -1 for null, so it pairs with
                // createStringArrayList at 208 without a separate flag.
                parcel.writeStringList(search_hint)
                if (new_comer_package == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        new_comer_package.writeToParcel(parcel, flags)
                }
                // writeParcelable also records the concrete class name, which is why the reader at
                // 214 must supply a class loader.
                parcel.writeParcelable(top_board, flags)
                // has_next is tri-state. null writes a single 0, false writes 1 then 0, and true
                // writes 1 then 1, so null is kept distinct from false.
                if (has_next == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (has_next) 1 else 0)
                }
                if (top_banners == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(top_banners.size)
                        for (item in top_banners) {
                                item.writeToParcel(parcel, flags)
                        }
                }
                if (game_topic == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        game_topic.writeToParcel(parcel, flags)
                }
                if (game_options == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(game_options.size)
                        for (item in game_options) {
                                item.writeToParcel(parcel, flags)
                        }
                }
                // rennoDexPopup is a var property, so it is copied to a local to allow the smart
                // cast to non-null. top_banners_v2 at 146 is handled the same way.
                val popup = rennoDexPopup
                if (popup == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        popup.writeToParcel(parcel, flags)
                }
                parcel.writeString(contributionAllUrl)
                // isOfflineData is written as a plain 0/1 with no presence flag because it is
                // non-null. Gson skips it as a transient field, but parceling still carries it.
                parcel.writeInt(if (isOfflineData) 1 else 0)
                val bannersV2 = top_banners_v2
                if (bannersV2 == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        bannersV2.writeToParcel(parcel, flags)
                }
                // flowLayout is the last value written and must stay the last value read, at 253.
                parcel.writeString(flowLayout)
        }

        /**
         * Returning 0 declares that the parcel contains no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
         * unparceling this type.
         */
        companion object CREATOR : Parcelable.Creator<RecommendV3Bean> {
                /**
                 * Each read consumes exactly what the matching write produced. One missing or
                 * extra readInt shifts every field after it.
                 */
                override fun createFromParcel(parcel: Parcel): RecommendV3Bean {
                        val cursorId = parcel.readString()
                        val banners: ArrayList<BannerV3GroupBean>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                // The list is pre-sized from the size that was written, then
                                // filled by calling each element type's creator size times.
                                val list = ArrayList<BannerV3GroupBean>(size)
                                for (i in 0 until size) {
                                        list.add(BannerV3GroupBean.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        val flow: ArrayList<LantaRenFlowV3Bean>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                val list = ArrayList<LantaRenFlowV3Bean>(size)
                                for (i in 0 until size) {
                                        list.add(LantaRenFlowV3Bean.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        val hotLantaRenRecommend: HotLantaRenRecommendV3Bean? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                // parcelableCreator resolves the type's CREATOR through
                                // kotlinx.parcelize rather than naming it directly. It reads the
                                // same bytes that writeToParcel produced at 79.
                                parcelableCreator<HotLantaRenRecommendV3Bean>().createFromParcel(parcel)
                        }
                        val recommend: ArrayList<LantaRenListBean>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                val list = ArrayList<LantaRenListBean>(size)
                                for (i in 0 until size) {
                                        list.add(LantaRenListBean.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        val roomTypes: ArrayList<RoomTypeV3Bean>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                val list = ArrayList<RoomTypeV3Bean>(size)
                                for (i in 0 until size) {
                                        list.add(parcelableCreator<RoomTypeV3Bean>().createFromParcel(parcel))
                                }
                                list
                        }
                        // createStringArrayList returns null when writeStringList at 99 was given
                        // null.
                        val searchHint = parcel.createStringArrayList()
                        val newComerPackage: NewComerPackage? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                parcelableCreator<NewComerPackage>().createFromParcel(parcel)
                        }
                        // This class's class loader is used to resolve the class name written at
                        // 106. If the written value was null, this returns null.
                        val topBoard = parcel.readParcelable<NoticeBean>(RecommendV3Bean::class.java.classLoader)
                        // The second int is read only when the presence flag is nonzero. So 0
                        // gives null, 1 then 0 gives false, and 1 then 1 gives true, mirroring the
                        // writer at 107.
                        val hasNext: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                        val topBanners: ArrayList<BannerItemV3Bean>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                val list = ArrayList<BannerItemV3Bean>(size)
                                for (i in 0 until size) {
                                        list.add(BannerItemV3Bean.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        val ralviVio: RalviVioV3Bean? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                parcelableCreator<RalviVioV3Bean>().createFromParcel(parcel)
                        }
                        val gameOptions: ArrayList<GameOptionsV3Bean>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                val size = parcel.readInt()
                                val list = ArrayList<GameOptionsV3Bean>(size)
                                for (i in 0 until size) {
                                        list.add(GameOptionsV3Bean.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }
                        // The popup was serialized through its own writeToParcel at 142, so its
                        // own CREATOR reads it back.
                        val rennoDexPopup: GameInvitation? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                GameInvitation.CREATOR.createFromParcel(parcel)
                        }
                        val contributionAllUrl = parcel.readString()
                        // isOfflineData has no presence flag, matching the writer at 145. Any
                        // nonzero value reads as true.
                        val isOfflineData = parcel.readInt() != 0
                        // This flag test is written as != 0 rather than == 0, but it decodes the
                        // same 0/1 flag written at 147.
                        val topBannersV2: TopBannerV2Bean? = if (parcel.readInt() != 0) {
                                TopBannerV2Bean.CREATOR.createFromParcel(parcel)
                        } else {
                                null
                        }
                        val flowLayout = parcel.readString()
                        // Arguments are positional and must follow the constructor's parameter
                        // order. Swapping two values of the same type, such as contributionAllUrl
                        // and flowLayout, would still compile but would put each value into the
                        // wrong field.
                        return RecommendV3Bean(
                                cursorId,
                                banners,
                                flow,
                                hotLantaRenRecommend,
                                recommend,
                                roomTypes,
                                searchHint,
                                newComerPackage,
                                topBoard,
                                hasNext,
                                topBanners,
                                ralviVio,
                                gameOptions,
                                rennoDexPopup,
                                contributionAllUrl,
                                isOfflineData,
                                topBannersV2,
                                flowLayout
                        )
                }

                /**
                 * Android calls this when it needs an array of this type; each slot starts as
                 * null.
                 */
                override fun newArray(size: Int): Array<RecommendV3Bean?> {
                        return arrayOfNulls(size)
                }
        }
}
