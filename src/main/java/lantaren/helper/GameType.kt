package lantaren.helper

/**
 * The kind of game whose operator bar [bindGameView] puts over the room: a common Sud game, the
 * disco (and werewolf) Sud games, or an interactive game.
 */
enum class GameType {
    COMMON_SUD_GAME,
    SUD_DISCO_GAME,
    INTERACTIVE_GAME,
}
