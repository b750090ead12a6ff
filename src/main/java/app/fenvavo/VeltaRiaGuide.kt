/*
 * Builds per-group keys for one-time guide hints and reads or sets their shown flag through
 * SpUtils, so each group, and each command within it, is tracked separately.
 */
package app.fenvavo

import app.util.SpUtils

class VeltaRiaGuide {
    fun inputGuideKey(groupId: Long): String {
        return "queue_assistants_input_guide_shown_${groupId}"
    }

    fun queueCommandGuideKey(groupId: Long, command: String): String {
        return "queue_assistants_command_guide_shown_${groupId}_${command}"
    }

    fun isKeyShown(key: String): Boolean {
        return SpUtils.getBoolean(key)
    }

    fun markKeyShown(key: String) {
        SpUtils.putBoolean(key, true)
    }
}
