/*
 * Extends BasePresenter typed on RxLifecycle FragmentEvent and adds two callbacks: one receives an
 * AttackFightBean, the other takes no arguments.
 */
package app.lantaren.attack;

import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackFightBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

public interface AttackFightListener extends BasePresenter<FragmentEvent> {
    void onFightAttack(@m_2 AttackFightBean bean);
    void onFightCleared();
}
