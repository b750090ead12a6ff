/*
 * An immutable value class holding one entrance type string. The string is set once in the
 * constructor, is never checked, and is returned unchanged by the getter.
 */
package cn.lannenia.peanut.module.message.lantaren.event;

import androidx.annotation.Keep;

import f41.m_2;

@Keep
public final class SwitchEntranceFragmentEvent {

    @m_2
    private final String entranceType;

    public SwitchEntranceFragmentEvent(@m_2 String entranceType) {
        this.entranceType = entranceType;
    }

    @m_2
    public final String getEntranceType() {
        return entranceType;
    }
}
