/*
 * Enumerates three operation kinds, each carrying a type string equal to its constant name and
 * returned by getType; getEntries returns a list of all constants built once when the class loads.
 */
package cn.lannenia.peanut.bean.draveno;

import f41.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DraveNoOperateType {
    HI("HI"),
    REPLY("REPLY"),
    HUG("HUG"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l_2
    private final String type;

    DraveNoOperateType(String type) {
        this.type = type;
    }

    @l_2
    public static EnumEntries<DraveNoOperateType> getEntries() {
        return $ENTRIES;
    }

    @l_2
    public final String getType() {
        return type;
    }
}
