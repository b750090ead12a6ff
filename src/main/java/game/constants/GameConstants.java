/*
 * Holds game-related constants: a name prefix and a tag, sixteen long game IDs, game type names, a
 * mode name and event names. Every string constant is annotated NonNull2, and every field is a
 * compile-time constant. The Java compiler therefore inlines the values into the classes that use
 * them, so changing a value means rebuilding those classes too.
 */
package game.constants;

import annotations.NonNull2;

/**
 * Game Constants
 * Manages all game-related constant definitions
 */
public final class GameConstants {
    
    @NonNull2
    public static final String PREFIX_SOOFUN = "SOOFUN_";
    @NonNull2
    public static final String GHOST_TAG = "GHOST";
    
    /**
     * These IDs are named only by position, so code that needs a particular game refers to it by
     * number. Swapping two values silently changes which ID each caller gets.
     */
    public static final long GAME_ID_1 = 1461297734886621238L;
    public static final long GAME_ID_2 = 1676069429630722049L;
    public static final long GAME_ID_3 = 1582551621189419010L;
    public static final long GAME_ID_4 = 1461227817776713818L;
    public static final long GAME_ID_5 = 1599672757949743105L;
    public static final long GAME_ID_6 = 1680881367829176322L;
    public static final long GAME_ID_7 = 1664525565526667266L;
    public static final long GAME_ID_8 = 1468091457989509190L;
    public static final long GAME_ID_9 = 1472142640866779138L;
    public static final long GAME_ID_10 = 1490944604005199873L;
    public static final long GAME_ID_11 = 1800792634548629505L;
    public static final long GAME_ID_12 = 1461228410184400899L;
    public static final long GAME_ID_13 = 1866330051351728130L;
    public static final long GAME_ID_14 = 1892865924243181570L;
    public static final long GAME_ID_15 = 1739914495960793090L;
    public static final long GAME_ID_16 = 1472142747708284929L;
    
    // Game Type Constants
    @NonNull2
    public static final String DISCOS_DANCE_GAME = "DISCOS_DANCE";
    /**
     * Each game type value is its constant name without the _GAME suffix, and any comparison using
     * it is exact and case-sensitive.
     */
    @NonNull2
    public static final String WUZIQI_GAME = "WUZIQI";
    @NonNull2
    public static final String WUZIQI_NEW_GAME = "WUZIQI_NEW";
    @NonNull2
    public static final String BILLIARDS_GAME = "BILLIARDS";
    @NonNull2
    public static final String BILLIARDS_NEW_GAME = "BILLIARDS_NEW";
    @NonNull2
    public static final String PENGPENG_GAME = "PENGPENG";
    @NonNull2
    public static final String UNDERCOVER_GAME = "UNDERCOVER";
    @NonNull2
    public static final String BARRAGE_GAME = "BARRAGE";
    @NonNull2
    public static final String JUMP_JUMP_GAME = "JUMP_JUMP";
    @NonNull2
    public static final String XIAOXIAOLE_GAME = "XIAOXIAOLE";
    @NonNull2
    public static final String NUMBER_BOMB_GAME = "NUMBER_BOMB";
    @NonNull2
    public static final String MINES_GAME = "MINES";
    @NonNull2
    public static final String DICE_GAME = "DICE";
    @NonNull2
    public static final String ELSFK_GAME = "ELSFK";
    @NonNull2
    public static final String DRAW_GUESS_GAME = "DRAW_GUESS";
    @NonNull2
    public static final String CHEATER_TAVERN_GAME = "CHEATER_TAVERN";
    @NonNull2
    public static final String SYNTHESIS_WATERMELON_GAME = "SYNTHESIS_WATERMELON";
    @NonNull2
    public static final String SUD_CUSTOM_BUBBLE_SHOOTER_GAME = "SUD_CUSTOM_BUBBLE_SHOOTER";
    @NonNull2
    public static final String WEREWOLF_KILLING_GAME = "WEREWOLF_KILLING";
    
    // Game Event Constants
    @NonNull2
    public static final String JOIN_GAME_EVENT = "JOIN_GAME";
    @NonNull2
    public static final String EXIST_GAME_EVENT = "EXIST_GAME";
    @NonNull2
    public static final String MATCH_START_EVENT = "MATCH_START";
    @NonNull2
    public static final String MATCH_END_EVENT = "MATCH_END";
    /**
     * Placed among the events but named as a mode; its value is likewise the constant name without
     * the suffix.
     */
    @NonNull2
    public static final String SUD_CUSTOM_MODE = "SUD_CUSTOM";
    @NonNull2
    public static final String CHANGE_CAPTAIN_EVENT = "CHANGE_CAPTAIN";
    @NonNull2
    public static final String CHANGE_MODE_EVENT = "CHANGE_MODE";
}
