/*
 * Receives the result of turning on Vivo push and, when the state is 0, asks the Vivo client for
 * the registration ID. It passes itself to VivoRegIdCallback so that the shared type and token
 * arrays can be filled.
 */
package im.push.token;

import com.netease.nimlib.sdk.mixpush.model.MixPushTypeEnum;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

/**
 * VivoPush状态监听
 */
public class VivoPushStateListener implements IPushActionListener {

    public final ManualPushTokenProvider provider;
    public final MixPushTypeEnum[] type;
    public final String[] token;

    public VivoPushStateListener(ManualPushTokenProvider provider, MixPushTypeEnum[] type, String[] token) {
        this.provider = provider;
        this.type = type;
        this.token = token;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            // 获取regId
            PushClient.getInstance(provider.context).getRegId(new VivoRegIdCallback(this));
        }
    }
}
