/*
 * View contract for an interaction screen, typed by RxLifecycle's FragmentEvent. Its methods
 * toggle an enabled state for a string, show a titled dialog, show empty and error states, show
 * interaction info, and show an operate-disco bean.
 */
package app.disco;

import cn.lannenia.peanut.bean.OperateDiscoInfoBean;
import cn.lannenia.peanut.bean.LantaRenInteractionInfoBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

public interface DiscoInteractionView extends BasePresenter<FragmentEvent> {
    void setInteractionEnabled(@m_2 String value, boolean enabled);

    void showInteractionDialog(@m_2 String title, @m_2 String message, boolean flag);

    void showInteractionEmpty(@l_2 Object data);

    void showInteractionError(@l_2 Object data);

    void showInteractionInfo(@m_2 LantaRenInteractionInfoBean lantaRenInteractionInfoBean);

    void showOperateDisco(@m_2 OperateDiscoInfoBean operateDiscoInfoBean);
}
