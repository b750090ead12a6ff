/*
 * View contract, typed by FragmentEvent, that toggles an enabled state for a string and shows a
 * DiscoProgramListBean.
 */
package app.disco;

import cn.lannenia.peanut.bean.DiscoProgramListBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

public interface DiscoProgramView extends BasePresenter<FragmentEvent> {
    void setProgramEnabled(@m_2 String value, boolean enabled);

    void showProgramList(@m_2 DiscoProgramListBean discoProgramListBean);
}
