package cn.lannenia.peanut.module.lantaren.interactive.mgss

/**
 * What a player did in a room's interactive game, as the game event report sends it under
 * event_type: joined or left the game, got ready or took it back, became captain, changed the
 * game's mode, or saw a match start or end.
 */
enum class GameEventType(val value: String) {
    JOIN_GAME("JOIN_GAME"),
    EXIT_GAME("EXIT_GAME"),
    READY("READY"),
    CANCEL_READY("CANCEL_READY"),
    CHANGE_CAPTAIN("CHANGE_CAPTAIN"),
    CHANGE_MODE("CHANGE_MODE"),
    MATCH_START("MATCH_START"),
    MATCH_END("MATCH_END")
}
