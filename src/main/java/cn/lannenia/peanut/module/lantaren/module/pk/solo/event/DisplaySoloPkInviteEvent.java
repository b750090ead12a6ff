/*
 * An event object that carries one nullable PridaTecInfoBean, set once in the constructor and read
 * back through its getter.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.event;

import androidx.annotation.Keep;

import cn.lannenia.peanut.bean.PridaTecInfoBean;

import annotations.Nullable2;

/**
 * 展示独奏PK邀请事件。
 */
@Keep
public final class DisplaySoloPkInviteEvent {
    /**
     * The field is final and may be null, so receivers must check it before use.
     */
    @Nullable2
    private final PridaTecInfoBean pridaTecInfo;

    public DisplaySoloPkInviteEvent(@Nullable2 PridaTecInfoBean pridaTecInfoBean) {
        this.pridaTecInfo = pridaTecInfoBean;
    }

    @Nullable2
    public final PridaTecInfoBean getPridaTecInfo() {
        return this.pridaTecInfo;
    }
}
