/*
 * Immutable rank result that pairs a list of rank entries with a separate self entry.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean;

import androidx.annotation.Keep;

import f41.m_2;

import java.util.List;

@Keep
public final class RankBean {
    @m_2
    private final List<RankListBean> rank;
    @m_2
    private final RankListBean self;

    /**
     * Both references are stored as passed, with no null check and no copy of the list.
     */
    public RankBean(@m_2 List<RankListBean> rank, @m_2 RankListBean self) {
        this.rank = rank;
        this.self = self;
    }

    @m_2
    public final List<RankListBean> getRank() {
        return this.rank;
    }

    @m_2
    public final RankListBean getSelf() {
        return this.self;
    }
}
