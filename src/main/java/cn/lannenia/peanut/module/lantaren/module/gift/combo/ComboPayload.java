/*
 * Immutable value held by a combo: text, an int type, a level, a duration and an optional extra
 * object.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import f41.l_2;
import f41.m_2;

import t01.s0_2;

public final class ComboPayload {

    public final int type;
    @l_2
    public final String text;
    @m_2
    public final Object extra;

    public final int level;

    public final long duration;

    /**
     * The short form sets level to 0 and duration to 0L.
     */
    public ComboPayload(@m_2 String text, int type, @m_2 Object extra) {
        this(text, type, 0, 0L, extra);
    }

    public ComboPayload(@m_2 String text, int type, int level, long duration, @m_2 Object extra) {
        this.type = type;
        this.level = level;
        this.duration = duration;
        this.extra = extra;
        // Null text is stored as an empty string, so getText never returns null, as its annotation
        // states.
        this.text = text == null ? "" : text;
    }

    public final int getType() {
        return this.type;
    }

    @l_2
    public final String getText() {
        return this.text;
    }

    @m_2
    public final Object getExtra() {
        return this.extra;
    }

    public final int getLevel() {
        return this.level;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final boolean hasText() {
        // Negates s0_2.G3 applied to the text, which is never null here.
        return !s0_2.G3(this.text);
    }
}
