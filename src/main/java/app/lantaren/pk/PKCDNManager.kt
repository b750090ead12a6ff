/*
 * Holds the PK match settings in one in-memory MatchSettingBean and serves them through getters
 * that fall back to bundled asset URLs or fixed numbers when a field is missing, empty or not
 * positive. Settings arrive in a cascade. init fires a network request for the remote JSON. A
 * successful parse replaces the settings and is stored with SpUtils under CACHE_KEY. A request
 * error or a null parse reads the stored copy instead, and failing that, the pk_config.json asset.
 * preloadImages walks the same text getters to warm animation resources for an activity.
 */
package app.lantaren.pk

import android.annotation.SuppressLint
import app.anim.PagAssets
import app.anim.SvgaAssets
import app.config5.ConfigsDistributeHolder
import app.json.JsonUtils
import app.util.SpUtils
import cn.lannenia.common.bean.MultiLanguageWrapper
import cn.lannenia.common.utils.preloadWithPriority
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.MatchSettingBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.module.pk.solo.bean.SoloPKPenaltyBean
import cn.lannenia.peanut.util.UiUtils
import network.api.HttpClient

object PKCDNManager {

    /**
     * Holds the last remote JSON that parsed to a bean; loadSettingsFromCache reads it back.
     */
    const val CACHE_KEY = "key_pk_cdn"

    /**
     * Null until a load path parses a bean; every getter reads it with a safe call, so null yields
     * the defaults.
     */
    private var settings: MatchSettingBean? = null

    fun loadSettingsFromAssets() {
        try {
            val inputStream = MainApplication.getAppContext().assets.open("pk_config.json")
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            // Any exception from opening, reading or parsing is swallowed, and settings keeps
            // whatever value it had before.
            settings = JsonUtils.fromJsonParameterized(String(bytes), MatchSettingBean::class.java)
        } catch (ignored: Exception) {
        }
    }

    fun loadSettingsFromCache() {
        // When this parse yields null, the bundled asset is tried next.
        settings = JsonUtils.fromJsonParameterized(SpUtils.getString(CACHE_KEY), MatchSettingBean::class.java)
        if (settings == null) {
            loadSettingsFromAssets()
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeEvents() {
        // Fetch the remote config; on failure or bad data fall back to the cached or bundled copy.
        HttpClient.getInstance().request(ConfigsDistributeHolder.getMatchSetting(), emptyMap<String, Any>(), String::class.java)
            .subscribe({ json ->
                settings = JsonUtils.fromJsonParameterized(json, MatchSettingBean::class.java)
                // A null parse leaves the stored JSON untouched, so the last good copy survives a
                // bad response.
                if (settings == null) {
                    loadSettingsFromCache()
                } else {
                    SpUtils.putString(CACHE_KEY, json)
                }
            }, {
                // On a request error the cached copy replaces whatever is in memory, with the
                // asset as the last resort.
                loadSettingsFromCache()
            })
    }

    fun isRoomPkMuteReply(): Boolean {
        // Only the exact value 1 enables this; missing settings count as 0, so the flag is off.
        return (settings?.room_pk_mute_reply ?: 0) == 1
    }

    fun isRoomPkMuteReplySolo(): Boolean {
        return (settings?.room_pk_mute_reply_solo ?: 0) == 1
    }

    /**
     * Empty strings are skipped; one exception stops the remaining preloads silently, in the order
     * kill start, start, draw, red win, blue win, then the two result texts.
     */
    fun preloadImages(activity: LantaRenActivity) {
        try {
            val killStartAnim = getKillStartAnimText()
            if (killStartAnim.isNotEmpty()) {
                preloadWithPriority(activity, killStartAnim)
            }
            val start = getStartText()
            if (start.isNotEmpty()) {
                preloadWithPriority(activity, start)
            }
            for (text in getDrawTexts()) {
                if (text.isNotEmpty()) preloadWithPriority(activity, text)
            }
            for (text in getRedWinTexts()) {
                if (text.isNotEmpty()) preloadWithPriority(activity, text)
            }
            for (text in getBlueWinTexts()) {
                if (text.isNotEmpty()) preloadWithPriority(activity, text)
            }
            val redWinResult = getRedWinResultText()
            if (redWinResult.isNotEmpty()) {
                preloadWithPriority(activity, redWinResult)
            }
            val blueWinResult = getBlueWinResultText()
            if (blueWinResult.isNotEmpty()) {
                preloadWithPriority(activity, blueWinResult)
            }
        } catch (ignored: Exception) {
        }
    }

    fun init() {
        subscribeEvents()
    }

    fun isOpenPk(): Boolean {
        // Any nonzero value, negative included, opens PK, unlike the mute flags, which need
        // exactly 1.
        return (settings?.open_pk ?: 0) != 0
    }

    fun getBlueWinTexts(): List<String> {
        val list = settings?.arenaContestBlueWin
        if (list != null && list.isNotEmpty()) {
            // Entries whose value is null or empty are dropped. For example, a configured list of
            // one null entry and "a" yields ["a"]. A configured list can therefore still come back
            // empty; the pickRandom methods cover that case.
            return list.mapNotNull { it.getDFValue() }.filter { it.isNotEmpty() }
        }
        // Used only when the configured list is null or empty; this default is not passed through
        // UiUtils.resolveUrl, unlike the single-text getters.
        return listOf(PagAssets.PagUrls.arenaContestBlueWinUrl)
    }

    fun getDrawTexts(): List<String> {
        val list = settings?.arenaContestDraw
        if (list != null && list.isNotEmpty()) {
            return list.mapNotNull { it.getDFValue() }.filter { it.isNotEmpty() }
        }
        return listOf(PagAssets.PagUrls.arenaContestDrawUrl)
    }

    fun getRedWinTexts(): List<String> {
        val list = settings?.arenaContestRedWin
        if (list != null && list.isNotEmpty()) {
            return list.mapNotNull { it.getDFValue() }.filter { it.isNotEmpty() }
        }
        return listOf(PagAssets.PagUrls.arenaContestRedWinUrl)
    }

    fun getBlueWinResultText(): String {
        val text = settings?.arenaContestResultBlueWin?.getDFValue()
        // The default URL goes through UiUtils.resolveUrl, while configured text is returned
        // unchanged.
        return if (text.isNullOrEmpty()) UiUtils.resolveUrl(PagAssets.PagUrls.arenaContestResultBlueWinUrl) else text
    }

    fun getRedWinResultText(): String {
        val text = settings?.arenaContestResultRedWin?.getDFValue()
        return if (text.isNullOrEmpty()) UiUtils.resolveUrl(PagAssets.PagUrls.arenaContestResultRedWinUrl) else text
    }

    fun getStartText(): String {
        val text = settings?.arenaContestStart?.getDFValue()
        return if (text.isNullOrEmpty()) UiUtils.resolveUrl(PagAssets.PagUrls.arenaContestStartUrl) else text
    }

    /**
     * Lazily loads from the cache, and then the asset, when nothing has been loaded yet; this can
     * still return null if all sources fail.
     */
    fun getSettings(): MatchSettingBean? {
        if (settings == null) {
            loadSettingsFromCache()
        }
        return settings
    }

    fun getEliminateDiamond(): Int {
        // Example: eliminate_diamond 0 or -5 gives 800, and 1200 gives 1200; the inner 800 only
        // satisfies the nullable type.
        return if ((settings?.eliminate_diamond ?: 0) > 0) {
            settings?.eliminate_diamond ?: 800
        } else {
            800
        }
    }

    fun getEliminateAnimation(): String? {
        // Null and empty strings both select the bundled SVGA URL.
        return if (settings?.eliminate_animation.isNullOrEmpty()) {
            SvgaAssets.SvgaUrls.eliminateAnimationUrl
        } else {
            settings?.eliminate_animation
        }
    }

    fun getKillStartAnimText(): String {
        val text = settings?.roomPkKillStartAnim?.getDFValue()
        return if (text.isNullOrEmpty()) UiUtils.resolveUrl(PagAssets.PagUrls.pkKillModeStartUrl) else text
    }

    fun pickRandomBlueWinText(): String {
        val list = getBlueWinTexts()
        // An empty list here means every configured entry was filtered out.
        return if (list.isNotEmpty()) list.random() else PagAssets.PagUrls.arenaContestBlueWinUrl
    }

    fun pickRandomDrawText(): String {
        val list = getDrawTexts()
        return if (list.isNotEmpty()) list.random() else PagAssets.PagUrls.arenaContestDrawUrl
    }

    fun pickRandomRedWinText(): String {
        val list = getRedWinTexts()
        return if (list.isNotEmpty()) list.random() else PagAssets.PagUrls.arenaContestRedWinUrl
    }

    fun pickRandomPenaltyText(): String {
        val list = getPenaltyList()
        // Returns an empty string when punish_content is missing or empty.
        return if (list.size > 0) list.random().penaltyStr else ""
    }

    fun getPenaltyList(): ArrayList<SoloPKPenaltyBean> {
        // Builds a new list on each call, keeping punish_content order, so callers may change it
        // freely.
        val result = ArrayList<SoloPKPenaltyBean>()
        val text = settings?.punish_content
        if (text != null && text.isNotEmpty()) {
            for (str in text) {
                result.add(SoloPKPenaltyBean(str))
            }
        }
        return result
    }

    fun getTauntAnimation(): String? {
        return if (settings?.taunt_animation.isNullOrEmpty()) {
            SvgaAssets.SvgaUrls.tauntAnimationUrl
        } else {
            settings?.taunt_animation
        }
    }

    fun getTauntDecr(): Int {
        // The same rule applies to every taunt value; for example, taunt_decr 0 gives 100, and 30
        // gives 30.
        return if ((settings?.taunt_decr ?: 0) > 0) {
            settings?.taunt_decr ?: 100
        } else {
            100
        }
    }

    fun getTauntDiamond(): Int {
        return if ((settings?.taunt_diamond ?: 0) > 0) {
            settings?.taunt_diamond ?: 500
        } else {
            500
        }
    }

    fun getTauntTime(): Int {
        // Example: taunt_time -1 gives 60, and 90 gives 90.
        return if ((settings?.taunt_time ?: 0) > 0) {
            settings?.taunt_time ?: 60
        } else {
            60
        }
    }

    fun getTauntTimes(): Int {
        // A taunt_times value of 0 falls back to 10, so the count never drops to zero through this
        // getter.
        return if ((settings?.taunt_times ?: 0) > 0) {
            settings?.taunt_times ?: 10
        } else {
            10
        }
    }
}
