package cn.lannenia.peanut.module.lantaren.interactive.soofun

import cn.lannenia.peanut.module.lantaren.interactive.mgss.GameEventType

/** The SooFun game's events, the same event types the game event report sends for every game. */
typealias SooFunEvent = GameEventType

/** The name the SooFun event report takes its event type by. */
typealias DrawableViewTarget = GameEventType

/** A SooFun player's role: a plain player, or the room's admin (captain) of the game. */
enum class SooFunRole {
    NORMAL,
    ADMIN
}
