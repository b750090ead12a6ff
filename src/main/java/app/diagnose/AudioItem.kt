package app.diagnose

import cn.lannenia.peanut.diagnose.strategy.LogCollectionRule

/**
 * A source of logs that registers itself with LogCollectionRegistry by the rule it collects under.
 */
fun interface AudioItem {
    fun rule(): LogCollectionRule
}
