/*
 * Maps an Android class name to a page type and a guide flag by matching case-insensitive
 * substrings against an ordered list of rules. The rules come either from the built-in defaults or
 * from a JSON array read by the nested parser, whose output is passed to the constructor. The
 * first rule with a matching pattern wins, and any name that matches nothing gets the shared
 * "other" result.
 */
package com.ss.android.dypay.base.settings

import org.json.JSONArray
import org.json.JSONObject

/**
 * 配置驱动的页面分类器，框架提供兜底常量。
 */
class PageClassifier(
    private val pageRules: List<PageRule> = DEFAULT_RULES
) {

    data class PageRule(
        val type: String,
        val patterns: List<String>,
        val guideEnabled: Boolean
    )

    data class ClassifyResult(
        val type: String,
        val guideEnabled: Boolean
    )

    // ── 公共 API ─────────────────────────────────────────────────

    fun classify(className: String?): ClassifyResult {
        /**
         * Null or empty names never match, so they get the "other" result.
         */
        if (className.isNullOrEmpty()) return OTHER_RESULT
        /**
         * Rule order settles overlaps: with the defaults, "XSpaceResolver" hits the clone_app
         * pattern before the broader "Resolver" rule is tried.
         */
        for (rule in pageRules) {
            for (pattern in rule.patterns) {
                // Empty patterns are skipped because every string contains the empty string, so
                // one would match any name.
                if (pattern.isNotEmpty() && className.contains(pattern, ignoreCase = true)) {
                    return ClassifyResult(rule.type, rule.guideEnabled)
                }
            }
        }
        return OTHER_RESULT
    }

    // ── JSON 解析 ────────────────────────────────────────────────

    class PageRuleParser {

        fun parseRules(array: JSONArray?): List<PageRule> {
            // A missing array gives the defaults, but a present array whose entries are all
            // dropped gives an empty list, and then every name classifies as other.
            if (array == null) return DEFAULT_RULES
            val list = ArrayList<PageRule>()
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                val type = obj.optString("type").normalizeType()
                val patterns = obj.optJSONArray("patterns").parsePatterns()
                if (patterns.isEmpty()) continue
                // Only the exact string "1" enables the guide; "true" or a JSON boolean true reads
                // as "true" and leaves it off.
                list.add(PageRule(type, patterns, obj.optString("guide_enabled") == "1"))
            }
            return list
        }

        private fun String?.normalizeType(): String {
            // Missing or blank types become "other".
            return this?.trim()?.takeIf { it.isNotEmpty() } ?: "other"
        }

        private fun JSONArray?.parsePatterns(): List<String> {
            if (this == null) return emptyList()
            val list = ArrayList<String>()
            for (i in 0 until length()) {
                // Entries are trimmed and blanks dropped, so [" Chooser ", ""] becomes
                // ["Chooser"].
                optString(i).trim().takeIf { it.isNotEmpty() }?.let(list::add)
            }
            return list
        }
    }

    companion object {
        val PARSER = PageRuleParser()

        // ── 框架兜底常量 ────────────────────────────────────────

        val DEFAULT_RULES = listOf(
            PageRule("jump_confirm", listOf("AppSwitchWarning", "AppJump", "ConfirmStart", "AppStartConfirm", "AppBlockDialog", "ReviewStart"), true),
            PageRule("clone_app", listOf("DoubleAppResolver", "MultiAppResolver", "XSpaceResolve", "ListUser"), true),
            PageRule("system_resolver", listOf("Resolver"), true),
            PageRule("system_chooser", listOf("Chooser"), false),
            PageRule("app_lock", listOf("AppUnlockPassword", "AuthLaunchLockedApp", "AppLock"), false)
        )

        val OTHER_RESULT = ClassifyResult("other", false)
    }
}
