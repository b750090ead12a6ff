/*
 * Holds the result of a taunt answer; @Keep preserves its field names when the code is shrunk.
 */
package com.lannenia.work.bean;

import androidx.annotation.Keep;

/**
 * 房间 PK 中回应挑衅的结果：加的贡献值与回应次数。
 */
@Keep
public class TauntResponseInfoBean {
    /**
     * Boxed, so it is null until a contribution is set.
     */
    private Long contribution;
    private int times;

    public Long getContribution() {
        return contribution;
    }

    public void setContribution(Long contribution) {
        this.contribution = contribution;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
