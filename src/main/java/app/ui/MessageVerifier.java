/*
 * Fetches a server switch and uses it to decide which incoming IM messages are filtered out before
 * they reach the UI. fetchVerifySwitch requests the switch and passes it to setVerifyEnabled. That
 * method stores the flag under the "verify" preference and registers a message filter that
 * captures the value. isVerifyEnabled reads the stored preference back and returns true when
 * nothing has been saved.
 */
package app.ui;

import android.content.Context;

import antispam.MessageFilter;

import app.net.ApiUrls;

import cn.lannenia.peanut.bean.VerifyBean;
import cn.lannenia.peanut.util.InitInfoHolder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import app.util.SpUtils;

import app.social.HttpRequest;

import network.api.HttpClient;

import app.observer.NetErrorSubscriber;

import params.CommonParams;

import network.rx.ApiObservable;

import app.chat.safe.AccountManager;

import java.util.Map;

public class MessageVerifier {
    public MessageVerifier() {
    }

    /**
     * This holder's static field creates the shared instance the first time getInstance reads it.
     */
    public static class SingletonHolder2 {
        public static MessageVerifier INSTANCE = new MessageVerifier();
    }

    public static MessageVerifier getInstance() {
        return MessageVerifier.SingletonHolder2.INSTANCE;
    }

    public void fetchVerifySwitch(Context context) {
        Map crmMap = CommonParams.get(context);
        ApiObservable observable = HttpRequest.create(VerifyBean.class, HttpClient.getInstance(), ApiUrls.VERIFY_URL, crmMap);
        HttpClient.getInstance().subscribe(observable, new NetErrorSubscriber<VerifyBean>() {
            @Override
            public void onNext(final VerifyBean verifyBean) {
                // A chat_switch of 1 turns filtering on; any other value turns it off.
                setVerifyEnabled(verifyBean.chat_switch == 1);
            }
        });
    }

    public boolean isVerifyEnabled() {
        return SpUtils.getBoolean("verify", true);
    }

    public void setVerifyEnabled(final boolean enabled) {
        SpUtils.putBoolean("verify", enabled);

        /**
         * 设置IM消息过滤器, 过滤不需要到UI层的消息
         */
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Messages hidden for the current uid are dropped whatever the switch says.
                if (MessageFilter.isHiddenForUser(message, AccountManager.getUid4())) {
                    return true;
                }
                boolean isCustomer = InitInfoHolder.isCustomerUid(message.getSessionId());
                // Any other message is dropped only when the switch is on, the message is a
                // notification or a P2P message, and its session is not a customer uid.
                return enabled && (message.getMsgType() == MsgTypeEnum.notification || message.getSessionType() == SessionTypeEnum.P2P)
                        && !isCustomer;
            }
        });
    }
}
