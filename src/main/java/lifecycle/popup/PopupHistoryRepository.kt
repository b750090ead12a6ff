/*
 * Decides whether a popup key may show under its FrequencyRule and records each showing. Once and
 * time-based rules read and write a JSON PopupHistory per key in private shared preferences, while
 * session rules use an in-memory set; the public methods are synchronized on this object.
 * initialize must run before any call that touches preferences.
 */
package lifecycle.popup

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PopupHistoryRepository {
    private const val PREFS_NAME = "popup_history_prefs"
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()
    /**
     * Keys shown under SessionOnce; kept only in memory, so the set resets when the process
     * restarts.
     */
    private val shownOnce = mutableSetOf<String>()

    fun initialize(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @Synchronized
    fun clearPrefs() {
        with(prefs.edit()) {
            clear()
            apply()
        }
    }

    @Synchronized
    fun clearShownOnce() {
        shownOnce.clear()
    }

    @Synchronized
    fun canShow(key: String, rule: FrequencyRule): Boolean {
        return when (rule) {
            is FrequencyRule.OnlyOnce -> {
                val history = loadHistory(key)
                history.showTimestamps.isEmpty()
            }

            is FrequencyRule.TimeBased -> {
                val history = loadHistory(key)
                val now = System.currentTimeMillis()
                // Only shows within the rule's interval count towards the limit
                val recentShows = history.showTimestamps.filter {
                    // Example: with a 1 hour interval and maxShows 2, shows 30 and 90 minutes ago
                    // leave one recent show, so the popup can show again.
                    now - it <= rule.intervalMillis
                }
                recentShows.size < rule.maxShows
            }

            is FrequencyRule.SessionOnce -> !shownOnce.contains(key)
        }
    }

    @Synchronized
    fun recordShown(key: String, rule: FrequencyRule?) {
        when (rule) {
            is FrequencyRule.TimeBased, is FrequencyRule.OnlyOnce -> {
                val history = loadHistory(key)
                history.showTimestamps.add(System.currentTimeMillis())
                saveHistory(key, history)
            }

            is FrequencyRule.SessionOnce -> shownOnce.add(key)

            // A popup with no rule leaves no record.
            null -> {}
        }
    }

    private fun loadHistory(key: String): PopupHistory {
        val json = prefs.getString(key, null)
        return if (json != null) {
            gson.fromJson(json, object : TypeToken<PopupHistory>() {}.type)
        } else {
            PopupHistory()
        }
    }

    private fun saveHistory(key: String, history: PopupHistory) {
        val json = gson.toJson(history)
        with(prefs.edit()) {
            putString(key, json)
            // apply writes to disk in the background, but the in-memory preferences update at
            // once, so a following loadHistory sees the new value.
            apply()
        }
    }
}
