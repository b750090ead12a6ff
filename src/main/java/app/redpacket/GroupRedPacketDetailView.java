/*
 * Declares the callbacks a group red-packet detail screen receives: a single packet's detail, a
 * group packet's detail, or an error message. The boolean on the two detail callbacks is handed to
 * the implementer as given. DefaultImpls holds an empty static body for each of the three
 * callbacks.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.RedPacketDetailBean;
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Has the same callbacks as RedPacketDetailView, for the detail activities, so it is bound to the
 * activity's lifecycle events instead of the fragment's.
 */
public interface GroupRedPacketDetailView extends BasePresenter<ActivityEvent> {
    void onDetail(@m_2 RedPacketDetailBean redPacketDetailBean, boolean isRefresh);

    void onDetailError(@m_2 String message);

    void onGroupDetail(@m_2 GroupRedPacketDetailBean groupRedPacketDetailBean, boolean isRefresh);

    /**
     * Each static method takes the view as its first argument and does nothing, so delegating to
     * one leaves that event unhandled.
     */
    public static final class DefaultImpls {
        public static void onDetailErrorDefault(@l_2 GroupRedPacketDetailView groupRedPacketDetailView, @m_2 String message) {
        }

        public static void onDetailDefault(@l_2 GroupRedPacketDetailView groupRedPacketDetailView, @m_2 RedPacketDetailBean redPacketDetailBean, boolean isRefresh) {
        }

        public static void onGroupDetailDefault(@l_2 GroupRedPacketDetailView groupRedPacketDetailView, @m_2 GroupRedPacketDetailBean groupRedPacketDetailBean, boolean isRefresh) {
        }
    }
}
