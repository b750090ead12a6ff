/*
 * Gets either a failure message or the opened red packet's info, with fragment lifecycle events as
 * its binding.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.OpenRedPacketInfoBean;

import f41.m_2;

import app.mvp.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface OpenRedPacketListener extends BasePresenter<FragmentEvent> {
    void onOpenFailed(@m_2 String message);

    void onOpenSucceeded(@m_2 OpenRedPacketInfoBean openRedPacketInfoBean);
}
