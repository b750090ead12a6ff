/*
 * Holds fixed string keys for the sing feature as compile-time constants, plus one shared
 * INSTANCE.
 */
package app.sing;

import f41.l_2;

public final class SingKeys {
    @l_2
    public static final String UPDATE_SING_SORT_KEY = "UPDATE_SING_SORT";
    @l_2
    public static final String NAMING_KEY = "NAMING";
    @l_2
    public static final String EXCLUSIVE_NAMING_KEY = "EXCLUSIVE_NAMING";
    @l_2
    public static final String ROB_KEY = "rob";
    /**
     * NAMING_LOWER_KEY differs from NAMING_KEY only in letter case, so any code that tells the two
     * apart must compare case-sensitively.
     */
    @l_2
    public static final String NAMING_LOWER_KEY = "naming";
    @l_2
    public static final String SING_LIST_NAMING_SUCCESS_KEY = "SING_LIST_NAMING_SUCCESS";
    @l_2
    public static final String PAYLOADS_OPEN_SINE_MODE_KEY = "PAYLOADS_OPEN_SINE_MODE";
    @l_2
    public static final String KEY_BEFORE_CHOOSE_SONG_MODE_KEY = "KEY_BEFORE_CHOOSE_SONG_MODE";
    @l_2
    public static final SingKeys INSTANCE = new SingKeys();
}
