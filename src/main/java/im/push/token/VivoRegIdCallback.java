/*
 * Final step of the Vivo token chain: it writes the VIVO channel and the registration ID into the
 * arrays held by the listener. Filling the type slot is what ends the polling in
 * ManualPushTokenProvider.onToken.
 */
package im.push.token;

import android.text.TextUtils;

import com.netease.nimlib.sdk.mixpush.model.MixPushTypeEnum;
import com.vivo.push.listener.IPushQueryActionListener;

/**
 * VivoPush的CallBack
 */
public class VivoRegIdCallback implements IPushQueryActionListener {

    public final VivoPushStateListener listener;

    public VivoRegIdCallback(VivoPushStateListener vivoPushStateListener) {
        super();
        this.listener = vivoPushStateListener;
    }

    @Override
    public void onSuccess(String regId) {
        if (!TextUtils.isEmpty(regId)) {
            listener.type[0] = MixPushTypeEnum.VIVO;
            listener.token[0] = regId;
        }
    }

    @Override
    public void onFail(Object o) {
    }

    public void onIntResult(Integer integer) {
    }
}
