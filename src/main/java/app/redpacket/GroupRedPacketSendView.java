/*
 * Declares the callbacks for sending a group red packet, tied to fragment lifecycle events: one
 * when the send configuration arrives, one for red-packet info, and one each for a failed or a
 * successful send. DefaultImpls gives each of the four callbacks an empty static body.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.RedPacketInfoBean;
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketConfigBean;
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.SendGroupRedPacketResponse;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface GroupRedPacketSendView extends BasePresenter<FragmentEvent> {
    void onConfigLoaded(@m_2 GroupRedPacketConfigBean groupRedPacketConfigBean);

    void onRedPacketInfo(@m_2 RedPacketInfoBean redPacketInfoBean);

    void onSendError(@m_2 String message);

    void onSendSucceeded(@m_2 SendGroupRedPacketResponse sendGroupRedPacketResponse);

    /**
     * Every method here takes the view first and has no effect, so an implementer that delegates
     * to one ignores that event.
     */
    public static final class DefaultImpls {
        public static void onSendErrorDefault(@l_2 GroupRedPacketSendView groupRedPacketSendView, @m_2 String message) {
        }

        public static void onConfigLoadedDefault(@l_2 GroupRedPacketSendView groupRedPacketSendView, @m_2 GroupRedPacketConfigBean groupRedPacketConfigBean) {
        }

        public static void onSendSucceededDefault(@l_2 GroupRedPacketSendView groupRedPacketSendView, @m_2 SendGroupRedPacketResponse sendGroupRedPacketResponse) {
        }

        public static void onRedPacketInfoDefault(@l_2 GroupRedPacketSendView groupRedPacketSendView, @m_2 RedPacketInfoBean redPacketInfoBean) {
        }
    }
}
