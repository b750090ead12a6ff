package app.models;

/**
 * 微信授权结果: the access token and open id that WeChat's sign-in hands back, and the state that
 * tells which screen asked for it. Subscribers of WxAuthEvent receive it too.
 */
public class WechatAuthInfo implements WxAuthEvent {
    public int errCode;
    public String accessToken;
    public String openId;
    public String state;

    public WechatAuthInfo(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getToken() {
        return accessToken;
    }

    @Override
    public String getCode() {
        return openId;
    }
}
