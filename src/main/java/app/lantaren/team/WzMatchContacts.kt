/*
 * Holds constants for the Wz match flow and helpers that work on a fixed list of three mode keys.
 * isSupportedMode checks a key against that list, and getModeOrDefault maps any other key to
 * MODE_TM3851. resolveTeamSize picks a configured team size from a single bean or from a list and
 * returns it minus one. If neither gives a size above 1, it uses a fixed number per mode.
 * filterSupportedModes intersects the keys found in the beans with MODE_KEYS.
 */
package app.lantaren.team

import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexMapModeBean

object WzMatchContacts {
    const val MATCH_TAG = "WzMatch"
    const val MAX_ROOM_SIZE = 20

    const val MODE_TM3851 = "TM3851"
    const val MODE_TM4728 = "TM4728"
    const val MODE_TM6182 = "TM6182"

    const val MAX_MATCH_SECONDS = 30
    const val MAX_INVITE_COUNT = 20
    const val INVITE_REJECT_REASON = "user_reject"
    const val INVITE_ACCEPT = 1
    const val INVITE_REFUSE = 0
    const val STATUS_READY = 1
    const val STATUS_NOT_READY = 0
    const val STATUS_ONLINE = 1
    const val STATUS_OFFLINE = 0
    const val APPLY_REJECT_REASON = "user_reject"
    const val APPLY_TYPE_JOIN = 1
    const val APPLY_TYPE_INVITE = 2
    const val INVITE_TIMEOUT = 20
    const val APPLY_TIMEOUT = 20
    const val ROLE_ANCHOR = "anchor"
    const val ROLE_USER = "user"
    const val DISMISS_REASON_LEADER = "leader_disband"
    const val DISMISS_REASON_ALL_LEAVE = "all_leave"

    /**
     * The order here sets the order of the list that filterSupportedModes returns.
     */
    val MODE_KEYS = listOf(MODE_TM3851, MODE_TM4728, MODE_TM6182)

    fun getModeKeys(): List<String> = MODE_KEYS

    /**
     * Null, empty and unlisted strings all give false.
     */
    fun isSupportedMode(mode: String?): Boolean = !mode.isNullOrEmpty() && MODE_KEYS.contains(mode)

    fun getModeOrDefault(mode: String?, defaultMode: String = MODE_TM3851): String {
        // The non-null assertion cannot fail, because isSupportedMode is true only for a non-null
        // mode.
        return if (isSupportedMode(mode)) mode!! else defaultMode
    }

    fun resolveTeamSize(
        mode: String,
        modeBeans: List<BriviBexMapModeBean>? = null,
        teamSizeMode: BriviBexMapModeBean? = null
    ): Int {
        val normalizedMode = getModeOrDefault(mode)
        val size3v3 = when {
            // An unsupported bean key also normalizes to MODE_TM3851, so it matches when mode is
            // MODE_TM3851 or unsupported; on a mismatch, evaluation moves on to the list branch.
            teamSizeMode != null && getModeOrDefault(teamSizeMode.mapModeBizKey) == normalizedMode -> {
                // If the single bean matches, a size of 0 or 1 yields null here, and the list is
                // not consulted.
                teamSizeMode.teamSize.takeIf { it > 1 }
            }
            !modeBeans.isNullOrEmpty() -> {
                // The bean key is compared raw against the normalized mode, so unsupported bean
                // keys never match here.
                modeBeans.firstOrNull { it.mapModeBizKey == normalizedMode }
                    ?.teamSize
                    ?.takeIf { it > 1 }
            }
            else -> null
        }
        // Fall back to fixed sizes per mode when no team size above 1 is configured
        return when {
            // A configured teamSize of 5 returns 4.
            size3v3 != null -> size3v3 - 1
            normalizedMode == MODE_TM6182 -> 4
            normalizedMode == MODE_TM4728 -> 2
            else -> 1
        }
    }

    fun filterSupportedModes(modeBeans: List<BriviBexMapModeBean>?): List<String> {
        if (modeBeans.isNullOrEmpty()) {
            // With no beans at all, every mode counts as supported.
            return MODE_KEYS
        }
        val supportedKeys = modeBeans.mapNotNull { bean ->
            bean.mapModeBizKey?.takeIf { isSupportedMode(it) }
        }.toSet()
        if (supportedKeys.isEmpty()) {
            // If beans exist but none has a supported key, the result is empty, not the full list.
            return emptyList()
        }
        // Beans keyed TM6182, TM3851 and "x" give [TM3851, TM6182].
        return MODE_KEYS.filter { supportedKeys.contains(it) }
    }
}
