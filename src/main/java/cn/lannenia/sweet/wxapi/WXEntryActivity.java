/*
 * Handles WeChat SDK callbacks for login and share and exchanges an approved login code for a
 * token. Intents from onCreate and onNewIntent go through IWXAPI.handleIntent to onResp. On
 * success, requestAccessToken calls the WeChat OAuth endpoint through ApiHosts.wechatUrl. The body
 * then passes via handleAuthResponse to parseAuthResponse, which posts a WechatAuthInfo on the
 * default EventBus. Share responses only toast on cancel.
 */
package cn.lannenia.sweet.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.sweet.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannenia.base.activity.BaseActivity;

import net.gardanex.ApiException;
import app.keys.SecretKeys;
import app.upload.ApiHosts;
import network.api.GenericType;
import network.api.HttpClient;
import org.greenrobot.eventbus.EventBus;
import app.observer.BaseSubscriber;
import toast.ToastUtils;
import app.models.WechatAuthInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Built in onCreate and needed again by onNewIntent to dispatch later intents to this handler.
     */
    public IWXAPI wxApi;

    // Used by the access token request callback to hand over the server response.
    public static void handleAuthResponse(WXEntryActivity activity, String authResponse, String state) {
        // The static form lets the anonymous subscriber reach the private parseAuthResponse.
        activity.parseAuthResponse(authResponse, state);
    }

    private void showAuthError() {
        ToastUtils.showTextToast(this, getResources().getString(R.string.error_auth));
    }

    /**
     * Posts only when the body is valid JSON with non-empty access_token and openid. optString
     * turns a missing key into an empty string, so {"openid":"x"} ends in the error toast.
     */
    private void parseAuthResponse(String authResponse, String state) {
        if (!TextUtils.isEmpty(authResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(authResponse);
                String accessToken = jsonObject.optString("access_token");
                String openId = jsonObject.optString("openid");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                    WechatAuthInfo wxAuth = new WechatAuthInfo(0);
                    wxAuth.accessToken = accessToken;
                    wxAuth.openId = openId;
                    wxAuth.state = state;
                    // Subscribers get the token, openid and the state echoed from the auth
                    // request; nothing is stored here.
                    EventBus.getDefault().post(wxAuth);
                    return;
                }
                showAuthError();
            } catch (JSONException e2) {
                e2.printStackTrace();
                showAuthError();
            }
        } else {
            showAuthError();
        }
    }

    /**
     * The code comes from a successful SendAuth response, and grantType is "authorization_code"
     * from onResp.
     */
    private void requestAccessToken(String code, String grantType, final String state) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", SecretKeys.Decoder.INSTANCE.decodeSecret3());
        params.put("secret", SecretKeys.Decoder.INSTANCE.decodeSecret6());
        params.put("code", code);
        params.put("grant_type", grantType);
        // The endpoint is passed through ApiHosts.wechatUrl before the request.
        // bindUntilEvent(DESTROY) ends the stream if the activity is destroyed first, so no late
        // callback runs.
        HttpClient.getInstance().subscribe(HttpClient.getInstance().request(ApiHosts.wechatUrl("https://api.weixin.qq.com/sns/oauth2/access_token?"), params, new GenericType(String.class)).compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)), new BaseSubscriber<String>(0) {
            @Override
            public void onNext(String authResponse) {
                WXEntryActivity.handleAuthResponse(WXEntryActivity.this, authResponse, state);
                // finish comes after parsing so the error toast or event post happens while the
                // activity still exists.
                WXEntryActivity.this.finish();
            }

            @Override
            public void onError(ApiException e2) {
                ToastUtils.showTextToast(WXEntryActivity.this, WXEntryActivity.this.getResources().getString(R.string.error_auth));
                WXEntryActivity.this.finish();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final true enables the SDK's signature check for this handle.
        this.wxApi = WXAPIFactory.createWXAPI(this, SecretKeys.Decoder.INSTANCE.decodeSecret3(), true);
        this.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the latest intent before it is dispatched again.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp wxAuth = (SendAuth.Resp) baseResp;
            int i2 = baseResp.errCode;
            // -2 is the SDK's user-cancel code and 0 is success. Other codes show the auth error.
            if (i2 != -2) {
                if (i2 != 0) {
                    ToastUtils.showTextToast(this, getResources().getString(R.string.error_auth));
                    finish();
                    return;
                }
                // The activity stays open until the token request calls back.
                requestAccessToken(wxAuth.code, "authorization_code", wxAuth.state);
                return;
            }
            ToastUtils.showTextToast(this, getString(R.string.cancel_wechat_login));
            finish();
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            // Only a cancel (-2) shows a toast; success and failure finish silently.
            if (baseResp.errCode == -2) {
                ToastUtils.showTextToast(this, getResources().getString(R.string.share_cancel));
            }
            finish();
        }
    }
}
