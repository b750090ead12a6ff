/*
 * Declares the callbacks a red-packet detail fragment gets: a single packet's detail, a group
 * packet's detail, or an error message. The boolean on the detail callbacks is passed through
 * unchanged to the implementer.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.RedPacketDetailBean;
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface RedPacketDetailView extends BasePresenter<FragmentEvent> {
    void onDetail(@m_2 RedPacketDetailBean redPacketDetailBean, boolean isRefresh);

    void onDetailError(@m_2 String message);

    void onGroupDetail(@m_2 GroupRedPacketDetailBean groupRedPacketDetailBean, boolean isRefresh);

    /**
     * Empty static bodies for the three callbacks; each takes the view first and has no effect.
     */
    public static final class DefaultImpls {
        public static void onDetailErrorDefault(@l_2 RedPacketDetailView redPacketDetailView, @m_2 String message) {
        }

        public static void onDetailDefault(@l_2 RedPacketDetailView redPacketDetailView, @m_2 RedPacketDetailBean redPacketDetailBean, boolean isRefresh) {
        }

        public static void onGroupDetailDefault(@l_2 RedPacketDetailView redPacketDetailView, @m_2 GroupRedPacketDetailBean groupRedPacketDetailBean, boolean isRefresh) {
        }
    }
}
