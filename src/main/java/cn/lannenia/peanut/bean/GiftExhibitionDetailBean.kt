/*
 * Holds one gift's exhibition detail, mapped by Gson from snake_case keys, and turns two nullable
 * integer fields into Boolean flags that treat null in opposite ways.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class GiftExhibitionDetailBean(
    @SerializedName("gift_id")
    val giftId: Long,
    @SerializedName("gift_name")
    val giftName: String?,
    @SerializedName("gift_icon")
    val giftIcon: String?,
    @SerializedName("gift_value")
    val giftValue: Int,
    @SerializedName("lit")
    val lit: Int,
    @SerializedName("upgraded")
    val upgraded: Int,
    @SerializedName("lit_count")
    val litCount: Int,
    @SerializedName("upgrade_count")
    val upgradeCount: Int,
    @SerializedName("first_light_uid")
    val firstLightUid: Long?,
    @SerializedName("first_light_avatar")
    val firstLightAvatar: String?,
    @SerializedName("first_light_nickname")
    val firstLightNickname: String?,
    @SerializedName("first_light_visible")
    val firstLightVisible: Int?,
    @SerializedName("hidden_first_light")
    val hiddenFirstLight: Int?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("collection_text")
    val collectionText: CollectionText?,
) {
    /**
     * Only an explicit 0 gives false, so null, 1 or 2 all give true.
     */
    val isFirstLightDescVisible: Boolean
        get() = firstLightVisible == null || firstLightVisible != 0

    /**
     * Only exactly 1 gives true, so null, 0 or 2 all give false.
     */
    val isHiddenFirstLight: Boolean
        get() = hiddenFirstLight != null && hiddenFirstLight == 1
}
