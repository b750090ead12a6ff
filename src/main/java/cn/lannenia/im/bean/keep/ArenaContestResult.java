/*
 * Lists the three possible results of an arena contest, red win, blue win or draw, plus a cached
 * entries list.
 */
package cn.lannenia.im.bean.keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ArenaContestResult {
    RED_WIN,
    BLUE_WIN,
    DRAW;

    /**
     * Built once from values(), so getEntries returns the same shared list on every call.
     */
    private static final EnumEntries<ArenaContestResult> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ArenaContestResult> getEntries() {
        return ENTRIES;
    }
}
