/*
 * Shows the result of opening a red packet: a failure message, or the info of the packet that was
 * opened.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.OpenRedPacketInfoBean;

import f41.m_2;

import app.mvp.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface OpenRedPacketView extends BasePresenter<FragmentEvent> {
    void onOpenFailed(@m_2 String message);

    void onOpenSucceeded(@m_2 OpenRedPacketInfoBean openRedPacketInfoBean);
}
