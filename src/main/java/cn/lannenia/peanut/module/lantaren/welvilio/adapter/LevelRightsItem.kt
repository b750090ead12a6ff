/*
 * Two row kinds make up the level-rights list: a Group wraps one LevelRight, and an UnlockedEntry
 * carries the unlocked count and whether the collapse control is shown.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.adapter

import cn.lannenia.peanut.bean.welvilio.LevelRight
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Row model for WelviLioLevelRightsAdapter, where each subclass's item type picks its layout.
 */
sealed class LevelRightsItem : MultiItemEntity {
    data class Group(val levelRight: LevelRight) : LevelRightsItem() {
        override fun getItemType(): Int = TYPE_GROUP
    }

    data class UnlockedEntry(
        val unlockedCount: Int,
        val showCollapse: Boolean
    ) : LevelRightsItem() {
        override fun getItemType(): Int = TYPE_UNLOCKED
    }

    /**
     * These ids are the keys WelviLioLevelRightsAdapter registers layouts under, so they must stay
     * distinct.
     */
    companion object {
        const val TYPE_GROUP = 1
        const val TYPE_UNLOCKED = 2
    }
}
