/*
 * Holds a process-wide map from play-type keys to display text, filled first from a bundled JSON
 * asset and then from a JSON string fetched over HTTP. loadConfig reads the asset synchronously,
 * then subscribes to the request, and both results go through parseConfig. parseConfig only swaps
 * the map for a non-empty parsed map, so an empty, unparsable or failed source keeps the entries
 * already held. getConfigValue reads the shared map directly.
 */
package lantaren.interact

import android.annotation.SuppressLint
import android.content.Context
import app.config5.ConfigsDistributeHolder
import app.json.JsonUtils
import app.util.AppContextHolder
import network.api.HttpClient

class InteractPlayConfig {
    companion object {

        const val TYPE_MAKE_FRIEND = "MAKE_FRIEND"      // 交友
        const val TYPE_VOICE_REC = "VOICE_REC"          // 个性推荐
        const val TYPE_VOICE_GODDESS = "VOICE_GODDESS"  // 女神专场
        const val TYPE_VOICE_MALEGOD = "VOICE_MALEGOD"  // 男神专场
        const val TYPE_VOICE_FUN = "VOICE_FUN"          // 有趣
        const val TYPE_VOICE_SING = "VOICE_SING"        // 电音
        const val TYPE_VOICE_EXTENSION = "VOICE_EXTENSION"// 拓展
        const val TYPE_VOICE_PLAYING = "VOICE_PLAYING"  // 亲密玩法
        const val TYPE_FUN_BANNER = "FUN_BANNER"        // 娱乐toppinner
        const val TYPE_FLOW_WITH_TA = "FLOW_WITH_TA"    // 暖流陪你
        const val TYPE_FLOW_ROOM_GUIDE = "FLOW_ROOM_GUIDE"// 房间引导
        const val TYPE_FLOW_REC = "FLOW_REC"            // 暖流推荐
        const val TYPE_FLOW_TREND = "FLOW_TREND"        // 暖流话题榜
        const val TYPE_CHAT_REC = "CHAT_REC"            // 热聊推荐
        const val TYPE_VOICE_ROOM_TAB_RED = "VOICE_ROOM_TAB_RED"  // banner未提醒红点

        /**
         * 按类型存放的配置文案
         */
        private val config: MutableMap<String, String> = mutableMapOf()

        /**
         * Returns null until a loaded source has contained the key.
         */
        fun getConfigValue(key: String): String? = config[key]

        /**
         * The asset is read before the request starts, so a reply that arrives later replaces the
         * asset values; each call re-reads the asset and adds another subscription.
         */
        fun loadConfig(){
            readConfigAssets(AppContextHolder.getContext())
            subscribeConfigUpdates()
        }

        private fun readConfigAssets(context: Context){
            // Any exception (missing asset, read or decode failure) is swallowed, leaving the map
            // as it was.
            try {
                val assetManager = context.assets
                val inputStream = assetManager.open("enter_txt.json")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val jsonData = String(buffer, Charsets.UTF_8)
                parseConfig(jsonData)
            } catch (e: Exception) {
                // 读取失败时保留现有配置
            }
        }

        @SuppressLint("CheckResult")
        private fun subscribeConfigUpdates(){
            // The error callback is empty, so a failed request leaves the map as it was; the
            // returned subscription is not kept.
            HttpClient.getInstance().get(
                ConfigsDistributeHolder.getEnterTxt(),
                emptyMap<String, Any>(),
                String::class.java
            ).subscribe({
                parseConfig(it)
            },{
            })
        }

        private fun parseConfig(jsonStr : String){
            // Parses as a parameterized MutableMap<String, String>; a null result means nothing
            // usable was parsed.
            val newConfig = JsonUtils.fromJsonParameterized<Map<String, String>>(
                jsonStr,
                MutableMap::class.java, String::class.java, String::class.java
            )
            newConfig ?: return
            // Clearing before putAll replaces rather than merges: if the asset gave {A, B} and the
            // request gives {A}, B then reads as null.
            if (newConfig.isNotEmpty()) {
                config.clear()
                config.putAll(newConfig)
            }
        }
    }
}
