/*
 * Makes two network calls whose results reach the caller's subscriber through BaseModel.subscribe,
 * tied to the given lifecycle. loginByWeChat posts the WeChat openid, access token and the current
 * account uid as a JSON body to the app's login URL, together with common request parameters, and
 * delivers the response as a String. getWeChatUserInfo sends a GET to WeChat's sns/userinfo
 * endpoint, through ApiHosts.wechatUrl, with parameters built by the signing builder, and parses
 * the reply into a WXUserInfoBean.
 */
package app.share.thirdparty;

import android.content.Context;

import app.chat.safe.AccountManager;
import app.dialog.support.NetworkRequestHelper;
import app.dialog.support.ParamsFactory;
import app.net.ApiUrls;
import app.net.SignParams;
import app.observer.BaseSubscriber;
import app.upload.ApiHosts;
import params.CommonParams;
import app.util.JsonParams;

import cn.lannenia.peanut.bean.WXUserInfoBean;

import com.lannenia.base.mvp.model.BaseModel;

import java.util.Map;

import lifecycle.LifecycleProvider;

import network.api.GenericType;
import network.api.HttpClient;

/**
 * Description : 微信登录相关Model
 */

public class WxUserInfoModel extends BaseModel {
    public WxUserInfoModel(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    public WxUserInfoModel(LifecycleProvider lifecycleProvider, int i) {
        super(lifecycleProvider);
    }

    public void loginByWeChat(Context mContext, String openId, String accessToken, BaseSubscriber<String> subscriber) {
        // Common parameters are built from the context and passed alongside the JSON body rather
        // than inside it.
        Map<String, Object> commParams = CommonParams.build(mContext);
        JsonParams jsonParams = ParamsFactory.createParams("openid", openId, "access_token", accessToken);
        // The uid is added after createParams, so the body holds three keys: openid, access_token
        // and uid.
        jsonParams.put("uid", AccountManager.getUid4());
        subscribe(NetworkRequestHelper.requestWithClass(String.class,
                HttpClient.getInstance(),
                ApiUrls.loginUrl,
                jsonParams.json.toString(),
                commParams), subscriber);
    }

    /**
     * 获取微信用户信息
     *
     * @param openID      openid
     * @param accessToken accessToken
     */
    public void getWeChatUserInfo(Context mContext, String openID, String accessToken, BaseSubscriber<WXUserInfoBean> subscriber) {
        SignParams.ParamsBuilder paramsBuilder = new SignParams.ParamsBuilder();
        paramsBuilder.params.put("openid", openID);
        paramsBuilder.params.put("access_token", accessToken);
        // openid and access_token are placed in the builder before build2 turns them, with the
        // context, into the final query map.
        Map<String, Object> params = paramsBuilder.build2(mContext);

        // The WeChat URL goes through ApiHosts.wechatUrl before use, and the response is parsed
        // into WXUserInfoBean.
        subscribe(HttpClient.getInstance().get(ApiHosts.wechatUrl("https://api.weixin.qq.com/sns/userinfo"),
                params,
                new GenericType<>(WXUserInfoBean.class)), subscriber);
    }
}
