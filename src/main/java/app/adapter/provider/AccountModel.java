/*
 * Builds the parameters for account-related HTTP requests and passes each resulting request to the
 * inherited subscribe method, together with a subscriber supplied by the caller. Most methods fill
 * a SignParams.ParamsBuilder and call build2 with the model's context to get the map that is sent
 * as the header. fillInviteCode is the exception: it takes its header from CommonParams and sends
 * a JSON body. Wherever no uid is passed in, the current user's uid comes from
 * AccountManager.getUid4. Results reach the caller only through the subscriber; nothing is
 * returned or kept here.
 */
package app.adapter.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.safe.AccountManager;
import app.dialog.support.NetworkRequestHelper;
import app.net.ApiUrls;
import app.net.SignParams;
import app.observer.BaseSubscriber;
import params.CommonParams;
import app.social.HttpRequest;
import app.util.JsonParams;
import cn.lannenia.peanut.bean.AccountStatusBean;
import cn.lannenia.peanut.bean.InvalidAvatarBean;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.UserInfoEditLimitBean;
import cn.lannenia.peanut.bean.account.CancelAccountCondition;
import cn.lannenia.peanut.bean.recharge.AuthPrecheckInfo;
import com.lannenia.base.mvp.model.BaseModel;
import network.api.GenericType;
import network.api.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class AccountModel extends BaseModel {
    /**
     * Both constructors hand the nullable context, and optionally a lifecycle provider, straight
     * to BaseModel. The base class supplies mContext and subscribe, which every request method
     * below uses.
     */
    public AccountModel(@Nullable Context context) {
        super(context);
    }

    public AccountModel(@Nullable Context context, @NonNull lifecycle.LifecycleProvider lifecycleProvider) {
        super(context, lifecycleProvider);
    }

    /**
     * 获取账号状态
     */
    public void getAccountStatus(BaseSubscriber<AccountStatusBean> subscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        // The uid is written straight into the builder's params map, not through put.
        paramsBuilder.params.put("uid", AccountManager.getUid4());
        Map<String, Object> header = paramsBuilder.build2(mContext);
        // The signed map from build2 is the only request data. The response is parsed into
        // AccountStatusBean.
        subscribe(HttpRequest.requestWithClass(AccountStatusBean.class, HttpClient.getInstance(), ApiUrls.ACCOUNT_STATUS, header), subscriber);

    }

    /**
     * Optional fields are added only when they carry a value. uid and auth_token go together and
     * only when uid is non-zero and the token is non-empty. ticket is sent only when non-empty,
     * and cancel_type only when non-zero. upgrade_sub_account_uid is sent only when cancelType is
     * 2 and subUid is non-zero. Example: cancelAccount(1, 0, "t", null, 2, 55, s) sends type=1,
     * cancel_type=2 and upgrade_sub_account_uid=55, but no uid or auth_token, because uid is 0.
     */
    public void cancelAccount(int type, long uid, String authToken, String ticket, int cancelType, long subUid, BaseSubscriber<String> subscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        paramsBuilder.params.put("type", type);
        if (uid != 0 && !TextUtils.isEmpty(authToken)) {
            paramsBuilder.params.put("uid", uid);
            paramsBuilder.put("auth_token", authToken);
        }
        if (!TextUtils.isEmpty(ticket)) {
            paramsBuilder.put("ticket", ticket);
        }
        if (cancelType != 0) {
            paramsBuilder.put("cancel_type", cancelType);
        }
        if (cancelType == 2 && subUid != 0) {
            paramsBuilder.put("upgrade_sub_account_uid", subUid);
        }
        Map<String, Object> header = paramsBuilder.build2(mContext);
        // The body is an empty string, so everything travels in the signed header map. The reply
        // is read as a plain String.
        subscribe(HttpClient.getInstance().post(ApiUrls.CANCEL_ACCOUNT, "", header, new GenericType(String.class)), subscriber);

    }

    public void getCancelAccountCondition(BaseSubscriber<CancelAccountCondition> subscriber) {
        // An empty builder is still built, so the request carries only what build2 derives from
        // the context.
        Map<String, Object> header = new SignParams.ParamsBuilder().build2(mContext);
        subscribe(HttpRequest.requestWithClass(CancelAccountCondition.class, HttpClient.getInstance(), ApiUrls.CANCEL_ACCOUNT_CONDITION, header), subscriber);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(BaseSubscriber<UserInfo> subscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        paramsBuilder.params.put("uid", AccountManager.getUid4());
        Map<String, Object> header = paramsBuilder.build2(mContext);
        // This uses the same path as fetchUserInfo, but always for the current uid and without an
        // auth token.
        subscribe(HttpRequest.requestWithClass(UserInfo.class, HttpClient.getInstance(), "api/auth/user/info", header), subscriber);
    }

    /**
     * 获取文本修改次数
     */
    public void getUserInfoEditLimit(BaseSubscriber<UserInfoEditLimitBean> subscriber) {
        Map<String, Object> header = new SignParams.ParamsBuilder().build2(mContext);
        subscribe(HttpRequest.requestWithClass(UserInfoEditLimitBean.class, HttpClient.getInstance(), "api/auth/user/info/edit/limit", header), subscriber);
    }

    /**
     * 一键登录预检查
     */
    public void precheckQuickLoginWithParams(@Nullable Map<String, String> params, BaseSubscriber<AuthPrecheckInfo> subscriber) {
        // A null or empty map sends no extra fields. Entries whose key or value is null are
        // skipped one by one, and the rest are kept.
        final SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                if (key != null && value != null) {
                    paramsBuilder.put(key, value);
                }
            }
        }
        Map<String, Object> header = paramsBuilder.build2(mContext);
        subscribe(HttpRequest.requestWithClass(AuthPrecheckInfo.class, HttpClient.getInstance(), "api/auth/client/quick/login/precheck", header), subscriber);
    }

    public void precheckQuickLogin(BaseSubscriber<AuthPrecheckInfo> subscriber) {
        // Runs the same precheck with no extra parameters.
        precheckQuickLoginWithParams(null, subscriber);
    }


    /**
     * 绑定邀请码
     */
    public void fillInviteCode(Context context, String inviteCode, BaseSubscriber<String> subscriber) {
        // The header comes from CommonParams using the context argument, not mContext and not the
        // signing builder.
        Map<String, Object> header = CommonParams.build(context);
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("uid", AccountManager.getUid4());

        JsonParams requestParams = new JsonParams();
        requestParams.put("invite_code", inviteCode);
        // The invite code is nested, so the body becomes {"uid": ..., "extra": {"invite_code":
        // ...}}.
        jsonParams.put("extra", requestParams.json);
        subscribe(NetworkRequestHelper.requestWithClass(String.class, HttpClient.getInstance(), "api/auth/user/fill/code", jsonParams.json.toString(), header),
                subscriber);
    }

    /**
     * 获取指定用户信息
     *
     * @param authToken 可选
     */
    public void fetchUserInfo(String extra, String authToken, long uid, BaseSubscriber<UserInfo> subscriber) {
        final SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        // The uid is sent as given, even when it is 0. Only the token is optional.
        paramsBuilder.params.put("uid", uid);
        if (!TextUtils.isEmpty(authToken)) {
            paramsBuilder.put("auth_token", authToken);
        }
        GenericType type = new GenericType(UserInfo.class);
        // The response type is described as UserInfo, with InvalidAvatarBean set as its
        // parameterType.
        type.parameterType = InvalidAvatarBean.class;
        final Map<String, Object> header = paramsBuilder.build2(mContext);
        // Unlike getUserInfo, this call passes the extra string through as the request body.
        subscribe(HttpClient.getInstance().request("api/auth/user/info", extra, header, type), subscriber);
    }

    /**
     * 获取当前登陆用户信息
     */
    public void fetchUserInfoSimple(String extra, BaseSubscriber<UserInfo> subscriber) {
        // Fetches the signed-in user by their current uid, with no auth token.
        fetchUserInfo(extra, null, AccountManager.getUid4(), subscriber);
    }

    /**
     * The int argument is ignored. This constructor behaves like the one that takes only a
     * context.
     */
    public AccountModel(Context context, int i) {
        super(context);
    }

    /**
     * The int argument is ignored. This constructor behaves like the context and lifecycle
     * constructor.
     */
    public AccountModel(Context context, lifecycle.LifecycleProvider lifecycleProvider, int i) {
        super(context, lifecycleProvider);
    }

}
