/*
 * Receives the outcome of opening a red packet, either an error message or the opened packet's
 * info.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.OpenRedPacketInfoBean;

import f41.m_2;

import app.mvp.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface OpenRedPacketCallback extends BasePresenter<FragmentEvent> {
    void onOpenFailed(@m_2 String message);

    void onOpenSucceeded(@m_2 OpenRedPacketInfoBean openRedPacketInfoBean);
}
