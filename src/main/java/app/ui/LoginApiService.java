/*
 * Builds and sends the login and account HTTP requests through the HttpClient singleton. Each
 * method gathers parameters, either a signed SignParams map, a JsonParams body or CommonParams
 * common fields, and mostly hands the request and a subscriber to BaseModel.subscribe. Callers get
 * results through the BaseSubscriber they pass. The exceptions are requestSmsTicket, which returns
 * the Disposable from HttpClient.get, and the static initAppInfo, which uses its own subscriber.
 * The login overloads all funnel into login, which fills in defaults for null values and sends
 * only the fields that are set.
 */
package app.ui;

import android.content.Context;

import app.dialog.support.NetworkRequestHelper;
import app.dialog.support.ParamsFactory;
import app.frequency.rule.PopupConfigManager;
import app.keys.SecretKeys;
import app.net.ApiUrls;
import app.net.NimConfigs;
import app.net.SignParams;
import app.observer.BaseSubscriber;
import app.observer.NetErrorSubscriber;
import app.social.HttpRequest;
import app.user.PrettyShopConfig;

import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.VerifyBean;
import cn.lannenia.peanut.util.DomainWhitelistManager;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.sweet.R;

import com.lannenia.base.mvp.model.BaseModel;

import app.util.AppContextHolder;
import app.util.JsonParams;

import lifecycle.LifecycleProvider;

import network.api.GenericType;
import network.api.HttpClient;

import params.CommonParams;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginApiService extends BaseModel {
    public LoginApiService() {
    }

    public LoginApiService(LifecycleProvider lifecycle) {
        super(lifecycle);
    }

    /**
     * Sends phone, area_code and source as signed parameters; the String response goes to
     * callback.
     */
    public void requestWhatsappTicket(Context context, String phone, long code, int source, BaseSubscriber<String> callback) {
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("phone", phone);
        builder.params.put("area_code", code);
        builder.params.put("source", source);
        subscribe(HttpRequest.fetch(String.class, HttpClient.getInstance(), "api/login/whatsapp/ticket", builder.build2(context)), callback);
    }

    /**
     * Returns the Disposable so the caller can cancel the request; the String result goes to
     * dataObserver.
     */
    public Disposable requestSmsTicket(Context context, String phone, Long code,
                                       CaptchaProof captcha, BaseSubscriber<String> dataObserver) {
        // A captcha that is present but not valid throws here, before any parameter is built or
        // request sent; a null captcha is allowed.
        if (captcha != null && !captcha.isValid()) {
            throw new IllegalArgumentException("Invalid captcha proof");
        }

        // 构建使用builder模式构建参数
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        paramsBuilder.params.put("phone", phone);
        paramsBuilder.params.put("type", "sms");
        paramsBuilder.params.put("area_code", code);
        // The captcha fields are added only when a captcha is given, so requests without one carry
        // just phone, type and area_code.
        if (captcha != null) {
            paramsBuilder.put("ticket_info", captcha.ticketInfo);
            paramsBuilder.put("captcha_id", captcha.captchaId);
        }

        // The response is typed as String, with Object as its parameter type.
        GenericType<String> genericType = new GenericType<>(String.class);
        genericType.parameterType = Object.class;
        return HttpClient.getInstance().get(
                "api/login/ticket",
                paramsBuilder.build2(context),
                genericType,
                dataObserver
        );
    }

    // 根据token获取登录信息
    public void loginByToken(Context context, String token, BaseSubscriber<AccountInfo> dataObserver) {
        // The token goes as the request body, alongside the common parameters built from context.
        subscribe(NetworkRequestHelper.requestWithClass(AccountInfo.class, HttpClient.getInstance(), ApiUrls.LOGIN_BY_TOKEN_URL, token, CommonParams.buildCommonParams(context)), dataObserver);
    }

    // 退出登录
    public void logout() {
        // The body is empty and the parameters are signed with the application context; errors go
        // to a NetErrorSubscriber, so the caller gets no result.
        subscribe(NetworkRequestHelper.requestWithClass(String.class, HttpClient.getInstance(), "api/login/logout", "", new SignParams.ParamsBuilder().build2(AppContextHolder.getContext())), new NetErrorSubscriber(0));
    }

    public void dealLogin() {
        // Follows the same pattern as logout: empty body, signed parameters from the application
        // context, and no callback to the caller.
        subscribe(
                NetworkRequestHelper.requestWithClass(
                        String.class,
                        HttpClient.getInstance(),
                        "api/auth/user/deal/login",
                        "",
                        new SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
                ),
                new NetErrorSubscriber<>(0)
        );
    }

    /**
     * The common parameters go as the map, and the phone, ticket and area code go in a JSON body
     * with action_type "1".
     */
    public void loginByPhone(Context context, String phone, String ticket, Long code, BaseSubscriber<AccountInfo> dataObserver) {
        Map map = CommonParams.buildCommonParams(context);
        JsonParams jsonParams = ParamsFactory.createParams("action_type", "1", "tel", phone);
        jsonParams.put("ticket", ticket);
        jsonParams.put("area_code", code);
        subscribe(NetworkRequestHelper.requestWithClass(AccountInfo.class, HttpClient.getInstance(), "api/login/login", jsonParams.json.toString(), map), dataObserver);
    }

    public void loginWithTicket(Context context, String tel, String ticket, long code, BaseSubscriber<AccountInfo> dataObserver) {
        // Uses login type 14; the ticket fills login's deepLink slot, which login sends as
        // "ticket", and every other text field is empty.
        login(context, code, 14, tel, ticket, "", "", "", "", dataObserver, "");
    }

    public void loginWithCredentials(Context context, Long code, Integer loginType, String tel,
                                     String ticket, String email, String openid,
                                     String access_token, String deepLink,
                                     BaseSubscriber<AccountInfo> dataObserver) {
        // The parameters shift position: ticket lands in login's deepLink slot (sent as "ticket"),
        // and deepLink lands in the source slot (sent as "code").
        login(context, code, loginType, tel, ticket, email, openid, access_token, deepLink, dataObserver, "");
    }

    /**
     * Mapping from parameters to JSON keys: deepLink→"ticket", source→"code",
     * tiktokDeepLink→"redirect_uri"; the rest keep their own names.
     */
    public void login(Context context, Long code, Integer loginType, String tel, String deepLink,
                      String email, String openid, String access_token, String source,
                      BaseSubscriber<AccountInfo> dataObserver, String tiktokDeepLink) {
        String empty = "";
        // Null loginType becomes 0, so the switch below never unboxes null; null strings become ""
        // so the isEmpty checks below cannot throw.
        if (loginType == null) {
            loginType = 0;
        }
        if (tel == null) {
            tel = empty;
        }
        if (deepLink == null) {
            deepLink = empty;
        }
        if (email == null) {
            email = empty;
        }
        if (openid == null) {
            openid = empty;
        }
        if (tiktokDeepLink == null) {
            tiktokDeepLink = empty;
        }
        if (access_token == null) {
            access_token = empty;
        }
        if (source == null) {
            source = empty;
        }

        // login_type and login_source_type are always sent; every other field is added only when
        // it is set.
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("login_type", loginType);
        jsonParams.put("login_source_type", "CLIENT");
        // code is not defaulted, so a null Long throws when unboxed here; 0 leaves area_code out
        // of the body.
        if (code != 0) {
            jsonParams.put("area_code", code);
        }
        if (!tel.isEmpty()) {
            jsonParams.put("tel", tel);
        }

        if (!email.isEmpty()) {
            jsonParams.put("email", email);
        }
        // For loginWithTicket, e.g. tel "123", ticket "t" and code 44, the body is login_type 14,
        // login_source_type CLIENT, area_code 44, tel and ticket.
        if (!deepLink.isEmpty()) {
            jsonParams.put("ticket", deepLink);
        }
        if (!tiktokDeepLink.isEmpty()) {
            jsonParams.put("redirect_uri", tiktokDeepLink);
        }
        if (!openid.isEmpty()) {
            jsonParams.put("openid", openid);
        }
        if (!access_token.isEmpty()) {
            jsonParams.put("access_token", access_token);
        }
        // The value from the source slot goes out under the JSON key "code".
        if (!source.isEmpty()) {
            jsonParams.put("code", source);
        }

        // 各种登录类型参数是否传递
        switch (loginType) {
            // Types 7, 5, 12 and 13 add third_app_id, each from a different source; any other
            // type, 14 included, adds no third_app_id.
            case 7:
                // A null context gives an empty app id here instead of failing.
                String facebook_app_id = context != null ? context.getString(R.string.facebook_app_id) : "";
                jsonParams.put("third_app_id", facebook_app_id);
                break;
            case 5:
                jsonParams.put("third_app_id", SecretKeys.Decoder.instance.decryptKeyD());
                break;
            case 12:
                jsonParams.put("third_app_id", NimConfigs.getAppId());
                break;
            case 13:
                // Type 13 sends the key with an empty value rather than leaving it out.
                jsonParams.put("third_app_id", "");
                break;
            default:
        }

        // The JSON body goes to ApiUrls.LOGIN_URL with common parameters from context; the
        // AccountInfo result goes to dataObserver.
        subscribe(NetworkRequestHelper.requestWithClass(AccountInfo.class, HttpClient.getInstance(), ApiUrls.LOGIN_URL, jsonParams.json.toString(), CommonParams.buildCommonParams(context)), dataObserver);
    }


    public void transferConfirm(Context context, AccountInfo accountInfo, BaseSubscriber<String> dataObserver) {
        // The parameters are signed with that account's uid and acctk, so accountInfo must not be
        // null.
        subscribe(NetworkRequestHelper.requestWithClass(String.class, HttpClient.getInstance(), "api/auth/user/transfer/confirm", "", new SignParams.ParamsBuilder().buildForUser(context, accountInfo.getUid(), accountInfo.getAcctk())), dataObserver);
    }

    public void fetchVerifyInfo(Context context, BaseSubscriber<VerifyBean> dataObserver) {
        // Sends only the common parameters and returns a VerifyBean to dataObserver.
        subscribe(HttpRequest.fetch(VerifyBean.class, HttpClient.getInstance(), ApiUrls.VERIFY_INFO_URL, CommonParams.buildCommonParams(context)), dataObserver);
    }

    /**
     * Static, so it can be called with no model instance; it does nothing when no context can be
     * found.
     */
    public static void initAppInfo(Context context) {
        // A null argument falls back to AppContextHolder; if that is null too, nothing is
        // requested.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            return;
        }
        // The application context is used if there is one, otherwise the given context, for
        // building parameters and applying the popup config.
        final Context appContext = context.getApplicationContext();
        final Context resolvedContext = appContext != null ? appContext : context;
        HttpClient.getInstance().get(
                "api/common/init/info",
                CommonParams.buildCommonParams(resolvedContext),
                new GenericType<>(InitInfoBean.class),
                new NetErrorSubscriber<InitInfoBean>(0) {


                    @Override
                    public void onNext(InitInfoBean initInfoBean) {
                        // The four updates run in order inside one try; if one throws, the rest
                        // are skipped and the error is swallowed.
                        try {
                            InitInfoHolder.applyInitInfo(appContext, initInfoBean);
                            DomainWhitelistManager.INSTANCE.getInstance().updateConfigs(initInfoBean.imageDomainConfig, initInfoBean.webDomainConfig);
                            PrettyShopConfig.showEnter = initInfoBean.show_pretty_shop_enter;
                            PopupConfigManager.applyInitInfo(resolvedContext, initInfoBean.popup_config);
                        } catch (Throwable ignored) {
                        }
                    }
                }
        );
    }

    /**
     * The int argument is ignored, and unlike the lifecycle constructors this one passes no
     * lifecycle to BaseModel.
     */
    public LoginApiService(int i) {
    }

    public LoginApiService(LifecycleProvider lifecycle, int i) {
        super(lifecycle);
    }

}
