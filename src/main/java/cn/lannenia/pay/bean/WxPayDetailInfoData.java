/*
 * Carries the details of one WeChat payment and turns them into an Open SDK request. Fields are
 * filled through setters or JSON mapping, where @SerializedName maps the key package onto
 * package_value. createPayReq reads pay_type to choose between a direct-pay PayReq and a
 * mini-program launch request. Nothing else in the class acts on the data, so every field
 * createPayReq reads must be set before it is called.
 */
package cn.lannenia.pay.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.pay.config.PayChannelConstants;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

@Keep
public class WxPayDetailInfoData {
    private String app_id;  //微信开放平台审核通过的应用APPID
    private String partner_id; //微信支付分配的商户号
    private String prepay_id; //微信返回的支付交易会话ID
    /**
     * The JSON key package is a Java keyword, so the field carries another name; the initializer
     * supplies Sign=WXPay whenever nothing overwrites it.
     */
    @SerializedName("package")
    private String package_value = "Sign=WXPay"; //默认为Sign=WXPay
    private String nonce_str; //随机字符串
    private String time_stamp; //时间戳
    private String sign; //签名

    //打开小程序的字段
    private String gh_appid;//微信分配的小程序ID
    private String jump_scheme;//跳转URL Scheme
    private String min_path; //跳转小程序对应的页面路径
    /**
     * jump_scheme and open_method are stored and exposed through getters, but createPayReq reads
     * neither of them.
     */
    private int open_method;//跳转打开方式

    /**
     * Matched exactly against two channel constants; any other value, including null, makes
     * createPayReq return null.
     */
    private String pay_type; //支付渠道，决定生成哪种请求

    @Nullable
    public BaseReq createPayReq() {
        // TextUtils.equals accepts null on both sides, so an unset pay_type simply fails both
        // checks.
        if (TextUtils.equals(pay_type, PayChannelConstants.DIRECT_WX_CHANNEL)) {
            PayReq request = new PayReq();
            // The seven payment fields are copied unchanged and without checks, so an unset field
            // reaches the SDK as null.
            request.appId = app_id;
            request.partnerId = partner_id;
            request.prepayId = prepay_id;
            request.packageValue = package_value;
            request.nonceStr = nonce_str;
            request.timeStamp = time_stamp;
            request.sign = sign;
            // transaction and extData are the same fixed strings for every request rather than
            // per-order values.
            request.transaction = "wx";
            request.extData = "wx123";
            return request;
        } else if (TextUtils.equals(pay_type, PayChannelConstants.LLPAY_WX_MINAPP_CHANNEL)) {
            // Only gh_appid and min_path come from the bean, and the program type is always
            // release.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = gh_appid;  // 填小程序原始id
            req.path = min_path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            return req;
        }
        return null;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getGh_appid() {
        return gh_appid;
    }

    public String getJump_scheme() {
        return jump_scheme;
    }

    public String getMin_path() {
        return min_path;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public int getOpen_method() {
        return open_method;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setGh_appid(String gh_appid) {
        this.gh_appid = gh_appid;
    }

    public void setJump_scheme(String jump_scheme) {
        this.jump_scheme = jump_scheme;
    }

    public void setMin_path(String min_path) {
        this.min_path = min_path;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setOpen_method(int open_method) {
        this.open_method = open_method;
    }

    public void setPackage_value(String package_value) {
        this.package_value = package_value;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }
}
