/*
 * Base subscriber for wallet responses from gift sends: subclasses report through isSendable
 * whether a send may go ahead, and may override interceptSend to take over a send result. By
 * default that hook returns false, so it never intercepts. Both constructors pass 0 to the
 * NetErrorSubscriber constructor.
 */
package app.gift3;

import androidx.annotation.NonNull;

import app.observer.NetErrorSubscriber;
import cn.lannenia.im.bean.keep.SendUserInfo;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.module.lantaren.module.gift.bean.GiftSendResultBean;

public abstract class GiftSendInterceptor extends NetErrorSubscriber<WalletBean> {

    public GiftSendInterceptor() {
        super(0);
    }

    public abstract boolean isSendable();

    public boolean interceptSend(@NonNull GiftSendResultBean sendResult, long id,
                                 @NonNull SendUserInfo selectedTarget) {
        return false;
    }

    public GiftSendInterceptor(int i) {
        super(0);
    }
}
