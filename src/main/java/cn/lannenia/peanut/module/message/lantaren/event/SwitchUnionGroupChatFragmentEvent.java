/*
 * An immutable pair of an alliance id and a group id string, both set once in the constructor and
 * returned by plain getters. The id is a boxed Long, so either field may hold null, and no
 * argument is checked.
 */
package cn.lannenia.peanut.module.message.lantaren.event;

import androidx.annotation.Keep;

import f41.m_2;

@Keep
public final class SwitchUnionGroupChatFragmentEvent {

    @m_2
    private final Long alliance_id;

    @m_2
    private final String group_nim_id;

    public SwitchUnionGroupChatFragmentEvent(@m_2 Long alliance_id, @m_2 String group_nim_id) {
        this.alliance_id = alliance_id;
        this.group_nim_id = group_nim_id;
    }

    @m_2
    public final Long getAlliance_id() {
        return alliance_id;
    }

    @m_2
    public final String getGroup_nim_id() {
        return group_nim_id;
    }
}
