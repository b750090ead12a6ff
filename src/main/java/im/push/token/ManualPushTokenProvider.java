/*
 * Supplies the IM SDK with a vendor push token when it asks for one. onToken picks the vendor
 * request method by channel type, using the mix-push config from IMManager.sdkOptions. Each method
 * writes the channel and the token into one-element arrays, either directly or from a vendor
 * callback. onToken then polls those arrays every 100 ms and returns only once the type slot is
 * filled or the thread is interrupted, so it blocks its caller. Vivo results arrive through
 * VivoPushStateListener and VivoRegIdCallback, which share the same arrays.
 */
package im.push.token;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import cn.lannenia.im.IMManager;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.aaid.HmsInstanceId;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.IManualProvidePushTokenCallback;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.model.MixPushTypeEnum;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Objects;

/**
 * 此类用于第三方厂商 push token 的获取
 */
public class ManualPushTokenProvider implements IManualProvidePushTokenCallback {

    public static final String TAG = "ManualProvideTokenCb";
    /**
     * The Application context, used for every vendor SDK call and also read by
     * VivoPushStateListener.
     */
    public final Context context;

    public ManualPushTokenProvider(@NonNull Application app) {
        this.context = app;
    }

    /**
     * 小米
     */
    public final void requestXiaomiToken(final MixPushTypeEnum[] type, final String[] token, MixPushConfig config) {
        // 注册push服务
        MiPushClient.registerPush(context, config.xmAppId, config.xmAppKey);
        // 由于小米token的获取不是通过回调的方式实现的，所以这里作了一个延时等待。
        try {
            // The two-second wait is fixed; if the ID is still empty afterwards, the type stays
            // null and onToken keeps polling.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restoring the interrupt flag makes the polling sleep in onToken throw at once, which
            // ends the wait if no token was set.
            Thread.currentThread().interrupt();
        }
        //获取token 字符串
        String regId = MiPushClient.getRegId(context);
        if (!TextUtils.isEmpty(regId)) {
            type[0] = MixPushTypeEnum.XIAO_MI;
            token[0] = regId;
        } else {
            Log.e(TAG, "Mi get token failed, token is empty");
        }
    }

    /**
     * 华为
     */
    public final void requestHuaweiToken(MixPushTypeEnum[] type, String[] token, MixPushConfig config) {
        try {
            HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(context);
            if (hmsInstanceId != null) {
                // 向Push申请华为推送的token信息
                String hwToken = hmsInstanceId.getToken(config.hwAppId, "HCM");
                if (!TextUtils.isEmpty(hwToken)) {
                    type[0] = MixPushTypeEnum.HUA_WEI;
                    token[0] = hwToken;
                } else {
                    Log.e(TAG, "Huawei get token failed, token is empty");
                }
            } else {
                Log.e(TAG, "Huawei HmsInstanceId.getInstance() returned null");
            }
        } catch (Exception e) {
            Log.e(TAG, "Huawei get token failed, err=" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Honor
     */
    public final void requestHonorToken(final MixPushTypeEnum[] type, final String[] token, MixPushConfig config) {
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String pushToken) {
                // Tokens of 20 characters or fewer are rejected: a 20-character token is logged as
                // a failure and leaves the slots empty.
                if (pushToken.length() > 20) {
                    type[0] = MixPushTypeEnum.HONOR;
                    token[0] = pushToken;
                } else {
                    Log.e(TAG, "Honor get token failed");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorString) {

            }
        });

    }

    /**
     * OPPO
     */
    public final void requestOppoToken(final MixPushTypeEnum[] type, final String[] token, MixPushConfig config) {
        HeytapPushManager.register(context, config.oppoAppKey, config.oppoAppSercet, new ICallBackResultService() {
            @Override
            public void onRegister(int i, String registerId, String packageName, String callBackResultString) {
                // Only a result code of 0 with a non-empty register ID counts as success; the
                // other callbacks leave the slots untouched.
                if (i == 0 && !TextUtils.isEmpty(registerId)) {
                    type[0] = MixPushTypeEnum.OPPO;
                    token[0] = registerId;
                }
            }

            @Override
            public void onSetPushTime(int i, String s) {

            }

            @Override
            public void onGetPushStatus(int i, int i1) {

            }

            @Override
            public void onGetNotificationStatus(int i, int i1) {

            }

            @Override
            public void onUnRegister(int i, String s, String str) {

            }

            @Override
            public void onError(int i, String i1, String s, String s1) {

            }
        });
    }

    /**
     * Vivo
     */
    public final void requestVivoToken(final MixPushTypeEnum[] type, final String[] token, MixPushConfig config) {

        // The privacy statement is marked as agreed in the config before initialize is called.
        PushConfig pushconfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
        try {
            // The two-second wait comes before initialization, so it does not wait for the token
            // itself; the token arrives later through the listener chain.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        try {
            // 初始化push
            PushClient.getInstance(context).initialize(pushconfig);
            // 打开push开关
            PushClient.getInstance(context).turnOnPush(new VivoPushStateListener(this, type, token));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mixPushTypeEnum 推送通道类型
     * @return 包含第三方推送使用的 token rtn.first = MixPushTypeEnum 通道类型，rtn.second = token 字符串
     */
    @Override
    public Pair<MixPushTypeEnum, String> onToken(final MixPushTypeEnum mixPushTypeEnum) {
        // One-element arrays act as mutable holders that the anonymous callbacks and listeners can
        // write into, since locals they capture must be effectively final.
        MixPushTypeEnum[] type = new MixPushTypeEnum[]{null};
        String[] token = new String[]{null};

        Objects.toString(mixPushTypeEnum);
        SDKOptions sdkOption = IMManager.sdkOptions;
        // Without SDK options or a mix-push config no request is made, and the loop below then
        // waits until the thread is interrupted.
        if (sdkOption != null && sdkOption.mixPushConfig != null) {
            switch (mixPushTypeEnum) {
                case XIAO_MI:
                    requestXiaomiToken(type, token, sdkOption.mixPushConfig);
                    break;
                case VIVO:
                    requestVivoToken(type, token, sdkOption.mixPushConfig);
                    break;
                case HONOR:
                    requestHonorToken(type, token, sdkOption.mixPushConfig);
                    break;
                case HUA_WEI:
                    requestHuaweiToken(type, token, sdkOption.mixPushConfig);
                    break;
                case OPPO:
                    requestOppoToken(type, token, sdkOption.mixPushConfig);
                    break;
                default:
            }
        }

        //如果不为空才会回调，否则线程阻塞等待
        while (type[0] == null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                // On interrupt the loop stops, and the returned pair may hold nulls.
                break;
            }
        }

        return new Pair<MixPushTypeEnum, String>(type[0], token[0]);
    }
}
