/*
 * Groups optional guide items, one per growth task, as Gson parses them from keys such as
 * "update_info_guide". item and withItem map each GrowthType case to the same property. So a value
 * stored with withItem is read back by item for that type.
 */
package cn.lannenia.peanut.module.cyrevo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import anchor.model.GrowthType

@Keep
data class CyreVoGuideConfig(
    @SerializedName("update_info_guide")
    val updateInfo: CyreVoGuideItem? = null,
    @SerializedName("party_create_room")
    val partyCreateRoom: CyreVoGuideItem? = null,
    @SerializedName("square_post")
    val squarePost: CyreVoGuideItem? = null,
    @SerializedName("create_room")
    val createRoom: CyreVoGuideItem? = null,
    @SerializedName("mike_apply")
    val mikeApply: CyreVoGuideItem? = null,
    @SerializedName("anchor_growth")
    val cyreVo: CyreVoGuideItem? = null,
    @SerializedName("close_mike")
    val closeMike: CyreVoGuideItem? = null
) {
    /**
     * The when has no else branch, so it must cover every GrowthType case to compile. A key
     * missing from the JSON yields null here.
     */
    fun item(type: GrowthType): CyreVoGuideItem? = when (type) {
        GrowthType.UPDATE_INFO -> updateInfo
        GrowthType.PARTY_CREATE_ROOM -> partyCreateRoom
        GrowthType.SQUARE_POST -> squarePost
        GrowthType.CREATE_ROOM -> createRoom
        GrowthType.MIKE_APPLY -> mikeApply
        // ANCHOR_GROWTH maps to the cyreVo property, which holds the "anchor_growth" key.
        GrowthType.ANCHOR_GROWTH -> cyreVo
        GrowthType.CLOSE_MIKE -> closeMike
    }

    /**
     * Returns a new config built with copy and leaves this instance unchanged. Passing null clears
     * the slot for that type.
     */
    fun withItem(type: GrowthType, item: CyreVoGuideItem?): CyreVoGuideConfig = when (type) {
        GrowthType.UPDATE_INFO -> copy(updateInfo = item)
        GrowthType.PARTY_CREATE_ROOM -> copy(partyCreateRoom = item)
        GrowthType.SQUARE_POST -> copy(squarePost = item)
        GrowthType.CREATE_ROOM -> copy(createRoom = item)
        GrowthType.MIKE_APPLY -> copy(mikeApply = item)
        GrowthType.ANCHOR_GROWTH -> copy(cyreVo = item)
        GrowthType.CLOSE_MIKE -> copy(closeMike = item)
    }
}
