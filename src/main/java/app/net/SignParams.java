/*
 * Fills API parameter maps with the app, device, account, location and locale fields the server
 * expects. It also offers a fluent builder over such a map, plus helpers for nonces, timestamps
 * and checking a URL's credentials. fillCommonParams takes uid and auth_token from the signed-in
 * account, while fillUserParams takes them from its arguments and adds no vs key; otherwise both
 * add the same keys. Nearly every key is added only when absent, so values a caller puts first
 * win, while jks_sign and app_type are always overwritten. Every builder method writes to and
 * returns the same HashMap instance.
 */
package app.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.chat.safe.AccountManager;
import app.chat.safe.AnalyticsInfo;
import app.chat.safe.DeviceIdentifiers;
import app.locale.LocaleManager;
import app.util.AppContextHolder;
import app.util.StringCodec;

import cn.lannenia.peanut.util.ChannelUtils;
import cn.lannenia.peanut.util.RepositoryHolder;
import cn.lannenia.peanut.util.UiUtils;

import device.DeviceIdManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.HttpUrl;

public class SignParams {

    /**
     * Nonces are drawn from these 62 letters and digits; six characters give 62^6 combinations,
     * about 5.7 × 10^10.
     */
    public static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static final int NONCE_LENGTH = 6;

    /**
     * Takes a raw Map and forwards it unchecked to fillCommonParams, so a map of any type compiles
     * here.
     */
    public static void addCommonParams(Context context, Map params) {
        fillCommonParams(context, params);
    }

    /**
     * Forwards the same way to fillUserParams, together with the caller's uid and auth token.
     */
    public static void addUserParams(Context context, Map params, long uid, String acctk) {
        fillUserParams(context, params, uid, acctk);
    }

    /**
     * 公共参数
     *
     * @param context
     * @param params
     */
    public static void fillCommonParams(@NonNull Context context, Map<String, Object> params) {
        // A null map is ignored rather than created, so callers must supply the map they want
        // filled.
        if (params == null) {
            return;
        }
        // containsKey tests presence only, so a key the caller mapped to null counts as present
        // and stays null.
        if (!params.containsKey("app_key")) {
            params.put("app_key", "YOUR_APP_KEY");
        }
        if (!params.containsKey("vs")) {
            VpnDetector.VpnResult vpnStatus = VpnDetector.INSTANCE.detect(AppContextHolder.getContext());
            // Stores 1 when a VPN is detected and 0 otherwise; detection uses the context from
            // AppContextHolder, not the context passed in.
            params.put("vs", vpnStatus.isVpn() ? 1 : 0);
        }
        if (!params.containsKey("app_ts")) {
            // Wall-clock time in milliseconds, stored as a decimal string.
            params.put("app_ts", String.valueOf(System.currentTimeMillis()));
        }
        if (!params.containsKey("uid")) {
            params.put("uid", AccountManager.getUid4());
        }
        if (!params.containsKey("auth_token")) {
            params.put("auth_token", AccountManager.getAcctk());
        }
        if (!params.containsKey("device_id")) {
            params.put("device_id", DeviceIdentifiers.getHashedImeiMac(context));
        }
        if (!params.containsKey("device")) {
            params.put("device", DeviceIdentifiers.getDevice());
        }
        if (!params.containsKey("devid")) {
            params.put("devid", DeviceIdentifiers.getDeviceId());
        }
        if (!params.containsKey("imei")) {
            params.put("imei", DeviceIdentifiers.getUserImei());
        }
        if (!params.containsKey("ver_code")) {
            // ver_code is stored as an Integer, whereas x_ver_code further down is a String.
            params.put("ver_code", 23900);
        }
        if (!params.containsKey("ver_name")) {
            params.put("ver_name", "2.39.0");
        }
        if (!params.containsKey("channel")) {
            params.put("channel", ChannelUtils.getUmengChannel(context));
        }
        if (!params.containsKey("city_key")) {
            String city = AnalyticsInfo.getCityKey();
            // An empty stored city key falls back to the default city key.
            params.put("city_key", TextUtils.isEmpty(city) ? AnalyticsInfo.getDefaultCityKey() : city);
        }
        if (!params.containsKey("os_version")) {
            // The OS release string is parsed to a number, which is then stored in its string
            // form.
            params.put("os_version", String.valueOf(StringCodec.parseVersion(Build.VERSION.RELEASE)));
        }
        if (!params.containsKey("up")) {
            params.put("up", "ANDROID");
        }
        if (!params.containsKey("lat")) {
            params.put("lat", AnalyticsInfo.getLatitude());
        }
        if (!params.containsKey("lon")) {
            params.put("lon", AnalyticsInfo.getLongitude());
        }
        if (!params.containsKey("ad_code")) {
            params.put("ad_code", AnalyticsInfo.getAdCode());
        }
        if (!params.containsKey("oaid")) {
            params.put("oaid", DeviceIdentifiers.getStoredOaid());
        }

        if (!params.containsKey("aaid")) {
            params.put("aaid", DeviceIdentifiers.getStoredAaid());
        }
        if (!params.containsKey("df_id")) {
            params.put("df_id", DeviceIdManager.getDeviceId());
        }

        // google play id
        if (!params.containsKey("gaid")) {
            params.put("gaid", DeviceIdentifiers.getGoogleAdId());
        }
        // 广告 ads id
        if (!params.containsKey("adid")) {
            params.put("adid", DeviceIdentifiers.getAdid());
        }
        if (!params.containsKey("x_ver_code")) {
            params.put("x_ver_code", "239000");
        }

        if (!params.containsKey("language")) {
            params.put("language", LocaleManager.INSTANCE.getApiLanguageCode());
        }
        if (!params.containsKey("region_code")) {
            params.put("region_code", Locale.getDefault().getCountry());
        }
        if (!params.containsKey("android_id")) {
            params.put("android_id", RepositoryHolder.getRepository().getAndroidId(context));
        }

        // Unlike the other keys, jks_sign and app_type are written unconditionally and replace any
        // value the caller set.
        params.put("jks_sign", DeviceIdentifiers.getAppSignature(context));
        params.put("app_type", "cu");
        // The nonce is the last key added, and only when the caller has not supplied one.
        if (!params.containsKey("nonce")) {
            params.put("nonce", randomNonce());
        }
    }

    /**
     * Uses the given uid and acctk instead of the signed-in account's; the uid is stored as a
     * boxed long.
     */
    public static void fillUserParams(@NonNull Context context, Map<String, Object> params, long uid, String acctk) {
        if (params == null) {
            return;
        }
        if (!params.containsKey("app_key")) {
            params.put("app_key", "YOUR_APP_KEY");
        }
        if (!params.containsKey("app_ts")) {
            params.put("app_ts", String.valueOf(System.currentTimeMillis()));
        }
        if (!params.containsKey("uid")) {
            params.put("uid", uid);
        }
        if (!params.containsKey("auth_token")) {
            params.put("auth_token", acctk);
        }
        if (!params.containsKey("device_id")) {
            params.put("device_id", DeviceIdentifiers.getHashedImeiMac(context));
        }
        if (!params.containsKey("device")) {
            params.put("device", DeviceIdentifiers.getDevice());
        }
        if (!params.containsKey("devid")) {
            params.put("devid", DeviceIdentifiers.getDeviceId());
        }
        if (!params.containsKey("imei")) {
            params.put("imei", DeviceIdentifiers.getUserImei());
        }
        if (!params.containsKey("ver_code")) {
            params.put("ver_code", 23900);
        }
        if (!params.containsKey("ver_name")) {
            params.put("ver_name", "2.39.0");
        }
        if (!params.containsKey("channel")) {
            params.put("channel", ChannelUtils.getUmengChannel(context));
        }
        if (!params.containsKey("city_key")) {
            String city = AnalyticsInfo.getCityKey();
            params.put("city_key", TextUtils.isEmpty(city) ? AnalyticsInfo.getDefaultCityKey() : city);
        }
        if (!params.containsKey("os_version")) {
            params.put("os_version", String.valueOf(StringCodec.parseVersion(Build.VERSION.RELEASE)));
        }
        if (!params.containsKey("up")) {
            params.put("up", "ANDROID");
        }
        if (!params.containsKey("lat")) {
            params.put("lat", AnalyticsInfo.getLatitude());
        }
        if (!params.containsKey("lon")) {
            params.put("lon", AnalyticsInfo.getLongitude());
        }
        if (!params.containsKey("ad_code")) {
            params.put("ad_code", AnalyticsInfo.getAdCode());
        }
        if (!params.containsKey("oaid")) {
            params.put("oaid", DeviceIdentifiers.getStoredOaid());
        }

        if (!params.containsKey("aaid")) {
            params.put("aaid", DeviceIdentifiers.getStoredAaid());
        }
        if (!params.containsKey("df_id")) {
            params.put("df_id", DeviceIdManager.getDeviceId());
        }

        // google play id
        if (!params.containsKey("gaid")) {
            params.put("gaid", DeviceIdentifiers.getGoogleAdId());
        }
        // 广告 ads id
        if (!params.containsKey("adid")) {
            params.put("adid", DeviceIdentifiers.getAdid());
        }
        if (!params.containsKey("x_ver_code")) {
            params.put("x_ver_code", "239000");
        }

        if (!params.containsKey("language")) {
            params.put("language", LocaleManager.INSTANCE.getApiLanguageCode());
        }
        if (!params.containsKey("region_code")) {
            params.put("region_code", Locale.getDefault().getCountry());
        }
        if (!params.containsKey("android_id")) {
            params.put("android_id", RepositoryHolder.getRepository().getAndroidId(context));
        }

        // Overwritten unconditionally, just as in fillCommonParams.
        params.put("jks_sign", DeviceIdentifiers.getAppSignature(context));
        params.put("app_type", "cu");
        if (!params.containsKey("nonce")) {
            params.put("nonce", randomNonce());
        }
    }

    /**
     * Each of the NONCE_LENGTH characters is drawn independently and uniformly with the calling
     * thread's ThreadLocalRandom, so concurrent callers share no random state.
     */
    public static String randomNonce() {
        StringBuilder sb = new StringBuilder(NONCE_LENGTH);
        for (int i = 0; i < NONCE_LENGTH; i++) {
            sb.append(NONCE_CHARS.charAt(ThreadLocalRandom.current().nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Building fills the builder's own map in place. Building twice therefore reuses the first
     * app_ts and nonce, and only jks_sign and app_type are rewritten.
     */
    public static class ParamsBuilder {
        public HashMap<String, Object> params = new HashMap<>();

        public ParamsBuilder() {

        }

        /**
         * A later put with the same key replaces the earlier value; because filling skips keys
         * already present, a put before building overrides that key's default.
         */
        public ParamsBuilder put(String k, Object v) {
            params.put(k, v);
            return this;
        }

        /** The params put so far, under the name the share and room repositories read. */
        public HashMap<String, Object> getMap() {
            return params;
        }

        /** The params put so far, under the name the share, danmu and guard-list requests read. */
        public HashMap<String, Object> getParamMap() {
            return params;
        }

        /**
         * Fills the map with the signed-in account's credentials and returns the builder's own
         * map, not a copy.
         */
        public Map<String, Object> build2(Context context) {
            fillCommonParams(context, params);
            return params;
        }

        /**
         * Fills the map with the given credentials and returns the same instance that getMap
         * returns.
         */
        public Map<String, Object> buildForUser(Context context, long uid, String acctk) {
            fillUserParams(context, params, uid, acctk);
            return params;
        }

        /**
         * add and addParam are plain aliases of put and return the same builder.
         */
        public ParamsBuilder add(String k, Object v) {
            return put(k, v);
        }

        public ParamsBuilder addParam(String k, Object v) {
            return put(k, v);
        }

        /**
         * build, create and buildMap all delegate to build2, so all three fill the map with the
         * signed-in account's credentials.
         */
        public Map<String, Object> build(Context context) {
            return build2(context);
        }

        public Map<String, Object> create(Context context) {
            return build2(context);
        }

        public Map<String, Object> buildMap(Context context) {
            return build2(context);
        }
    }

    /** The builder under its other name. */
    public static class Builder extends ParamsBuilder {
    }

    /**
     * True only when uid and auth_token each appear exactly once and match the signed-in account;
     * a repeated parameter fails even if both copies match. The uid is compared as text, so the
     * account uid is converted with String.valueOf.
     */
    public static boolean isAuthenticated(@NonNull HttpUrl url) {
        return url.queryParameterValues("uid").size() == 1 && url.queryParameterValues("auth_token").size() == 1
                && TextUtils.equals(url.queryParameter("uid"), String.valueOf(AccountManager.getUid4()))
                && TextUtils.equals(url.queryParameter("auth_token"), AccountManager.getAcctk());
    }

    /**
     * setQueryParameter replaces any existing app_ts and nonce rather than appending, so a reused
     * URL gets a fresh pair. The time here comes from UiUtils, not from System.currentTimeMillis
     * as in the fill methods.
     */
    public static HttpUrl withTimestampAndNonce(@NonNull HttpUrl base) {
        return base.newBuilder()
                .setQueryParameter("app_ts", String.valueOf(UiUtils.getCurrentTimeMillis()))
                .setQueryParameter("nonce", randomNonce())
                .build();
    }
}
