/*
 * Extends BasePresenter typed on RxLifecycle FragmentEvent and adds one callback that receives an
 * AttachRewardRankBean.
 */
package app.lantaren.attack;

import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardRankBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

public interface AttachRewardRankListener extends BasePresenter<FragmentEvent> {
    void onRewardRank(@m_2 AttachRewardRankBean bean);
}
