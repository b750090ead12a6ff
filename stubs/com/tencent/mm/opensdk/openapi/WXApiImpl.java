// Part of the stand-in for the WeChat open SDK: WeChat itself is not here, so this answers each
// request as WeChat would answer it, by starting the app's own <package>.wxapi.WXEntryActivity (or
// WXPayEntryActivity for payments) with the answer, which handleIntent hands to the activity. A
// sign-in is granted with a fresh code, for the app's server to check; a share is sent; a payment or
// a payment mini program is not paid, unless a test has set the answer with setPayResult.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXApiImpl implements IWXAPI {

    private static final String EXTRA_TYPE = "_wxapi_resp_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_resp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_resp_transaction";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";
    private static final String EXTRA_EXT = "_wxapi_resp_ext";

    private static int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    /** The answer that payments get from now on; for tests alone. */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return appId != null && !appId.isEmpty();
    }

    @Override
    public void unregisterApp() {
        appId = null;
    }

    /** Nothing is held beyond the application context, so there is nothing to let go. */
    @Override
    public void detach() {
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        Bundle answer = new Bundle();
        answer.putInt(EXTRA_TYPE, req.getType());
        answer.putString(EXTRA_TRANSACTION, req.transaction);
        String activity = ".wxapi.WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            answer.putInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            answer.putString(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
            answer.putString(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof SendMessageToWX.Req) {
            if (((SendMessageToWX.Req) req).message == null) {
                return false;
            }
            answer.putInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        } else if (req instanceof PayReq) {
            answer.putInt(EXTRA_ERR_CODE, payResult);
            answer.putString(EXTRA_EXT, ((PayReq) req).extData);
            activity = ".wxapi.WXPayEntryActivity";
        } else if (req instanceof WXLaunchMiniProgram.Req) {
            answer.putInt(EXTRA_ERR_CODE, payResult);
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + activity)).putExtras(answer)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case 1:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
                break;
            case 2:
                resp = new SendMessageToWX.Resp();
                break;
            case 5:
                PayResp pay = new PayResp();
                pay.extData = intent.getStringExtra(EXTRA_EXT);
                resp = pay;
                break;
            case 19:
                resp = new WXLaunchMiniProgram.Resp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
