/*
 * Keeps one active token and session id and publishes an FPS config for that pair. activate and
 * deactivate change the owner. updateConfig stages a config only when the caller is the current
 * owner and its session id equals the account uid. Each change runs notifyListeners, which sets
 * currentConfig and pushes it to the registered listeners. The readers fall back to the default
 * config unless the session id matches the current uid.
 */
package cn.lannenia.peanut.module.lantaren.performance

import app.chat.safe.AccountManager
import fps.ActivityCallbacks
import java.util.concurrent.CopyOnWriteArraySet

object LantaRenFpsConfigManager {
    @JvmStatic
    fun isPresetEnabled(preset: String): Boolean {
        return false
    }

    private var activeToken: Any? = null
    private var activeSessionId: Long? = null
    /**
     * Volatile so a reader on another thread sees the config that notifyListeners last published.
     */
    @Volatile
    private var currentConfig: ResolvedLantaRenFpsConfig = ResolvedLantaRenFpsConfig.getDefault()
    private var pendingConfig: ResolvedLantaRenFpsConfig = ResolvedLantaRenFpsConfig.getDefault()
    private var storedConfig: ResolvedLantaRenFpsConfig? = null
    private val listeners = CopyOnWriteArraySet<(ResolvedLantaRenFpsConfig) -> Unit>()

    /**
     * A new token replaces any previous one without a check. Any config staged earlier is reset to
     * the default.
     */
    fun activate(token: Any, sessionId: Long) {
        activeToken = token
        activeSessionId = sessionId
        pendingConfig = ResolvedLantaRenFpsConfig.getDefault()
        notifyListeners()
    }

    fun deactivate(token: Any) {
        // The token is compared by identity, so a deactivate call from an earlier owner is
        // ignored.
        if (activeToken !== token) return
        activeToken = null
        activeSessionId = null
        pendingConfig = ResolvedLantaRenFpsConfig.getDefault()
        notifyListeners()
    }

    // Only the session belonging to the current user gets the resolved config.
    fun getEffectiveConfig(): ResolvedLantaRenFpsConfig {
        val sessionId = activeSessionId
        val currentUid = AccountManager.getUid()
        // For example, session 42 with uid 7 gives the default config, even though currentConfig
        // may hold a staged one.
        if (sessionId == null || sessionId != currentUid) {
            return ResolvedLantaRenFpsConfig.getDefault()
        }
        return currentConfig
    }

    fun getModeFor(token: Any): ActivityCallbacks {
        if (token === activeToken && activeSessionId != null && activeSessionId == AccountManager.getUid()) {
            return ActivityCallbacks.SERVER
        }
        return ActivityCallbacks.OFF
    }

    fun getEffectiveConfigFor(token: Any): ResolvedLantaRenFpsConfig {
        return if (token === activeToken) getEffectiveConfig() else ResolvedLantaRenFpsConfig.getDefault()
    }

    fun updateConfig(token: Any, sessionId: Long, newConfig: ResolvedLantaRenFpsConfig) {
        // All three checks must pass, or the update is dropped without notice.
        if (token !== activeToken || activeSessionId != sessionId || sessionId != AccountManager.getUid()) return
        pendingConfig = newConfig
        notifyListeners()
    }

    fun addListener(listener: (ResolvedLantaRenFpsConfig) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (ResolvedLantaRenFpsConfig) -> Unit) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        // With no active token, listeners always receive the default config, whatever
        // pendingConfig holds.
        currentConfig = if (activeToken == null) ResolvedLantaRenFpsConfig.getDefault() else pendingConfig
        listeners.forEach {
            // A listener that throws is skipped, so the rest are still notified.
            runCatching { it(currentConfig) }
        }
    }
}
