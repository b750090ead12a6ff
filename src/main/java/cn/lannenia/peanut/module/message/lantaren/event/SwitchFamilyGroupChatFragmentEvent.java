/*
 * An immutable pair of a family id and a group id string, both set once in the constructor and
 * returned by plain getters. The id is a boxed Long, so either field may hold null, and no
 * argument is checked.
 */
package cn.lannenia.peanut.module.message.lantaren.event;

import androidx.annotation.Keep;

import f41.m_2;

@Keep
public final class SwitchFamilyGroupChatFragmentEvent {

    @m_2
    private final Long family_id;

    @m_2
    private final String group_nim_id;

    public SwitchFamilyGroupChatFragmentEvent(@m_2 Long family_id, @m_2 String group_nim_id) {
        this.family_id = family_id;
        this.group_nim_id = group_nim_id;
    }

    @m_2
    public final Long getFamily_id() {
        return family_id;
    }

    @m_2
    public final String getGroup_nim_id() {
        return group_nim_id;
    }
}
