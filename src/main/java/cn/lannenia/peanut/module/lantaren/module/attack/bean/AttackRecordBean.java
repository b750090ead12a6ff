/*
 * Immutable attack record that holds a creation time, a status flag and a list of item entries.
 * The field and its getter keep the snake_case name create_time.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean;

import androidx.annotation.Keep;

import f41.m_2;

import java.util.List;

@Keep
public final class AttackRecordBean {
    private final long create_time;
    @m_2
    private final List<AttackRecordItemBean> info;
    private final boolean status;

    /**
     * The argument order is createTime, status, info, so status comes before info even though the
     * fields are declared the other way.
     */
    public AttackRecordBean(long createTime, boolean status, @m_2 List<AttackRecordItemBean> info) {
        this.create_time = createTime;
        this.status = status;
        this.info = info;
    }

    public final long getCreate_time() {
        return this.create_time;
    }

    @m_2
    public final List<AttackRecordItemBean> getInfo() {
        return this.info;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
