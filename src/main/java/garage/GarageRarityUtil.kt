/*
 * Picks a rarity's icon URL or dialog background URL from a resource map, using the COMMON entry
 * when the rarity is null, empty or missing from the map.
 */
package garage

import android.util.Log

import cn.lannenia.peanut.bean.GarageRarityResource

object GarageRarityUtil {
    private val TAG = GarageRarityUtil::class.simpleName

    fun obtainCarRarityIconUrl(rarity: String?, garageRarityRes: Map<String, GarageRarityResource>?): String? {
        // A null or empty map gives null and is logged as an error.
        if (garageRarityRes.isNullOrEmpty()) {
            Log.e(TAG, "obtainCarRarityUrl garageRarityRes.isNullOrEmpty(), rarity: $rarity, garageRarityRes: ${garageRarityRes?.size}")
            return null
        }
        if (rarity.isNullOrEmpty()) {
            return garageRarityRes["COMMON"]?.rarityIcon
        }
        // If the rarity key is missing, the COMMON entry is used, and if that is missing too, the
        // result is null.
        return (garageRarityRes[rarity] ?: garageRarityRes["COMMON"])?.rarityIcon
    }

    fun obtainCarRarityBgUrl(rarity: String?, garageRarityRes: Map<String, GarageRarityResource>?): String? {
        if (garageRarityRes.isNullOrEmpty()) {
            Log.e(TAG, "obtainCarRarityBgUrl garageRarityRes.isNullOrEmpty(), rarity: $rarity, garageRarityRes: ${garageRarityRes?.size}")
            return null
        }
        if (rarity.isNullOrEmpty()) {
            return garageRarityRes["COMMON"]?.dialogBgImg
        }
        return (garageRarityRes[rarity] ?: garageRarityRes["COMMON"])?.dialogBgImg
    }
}
