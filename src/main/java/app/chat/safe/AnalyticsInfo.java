package app.chat.safe;

import android.os.Build;

import cn.lannenia.peanut.bean.UserInfo;

/**
 * What requests, the web user agent and analytics say about the user: the city and area codes of
 * the signed-in user's profile, the last known location, the device and the user's properties.
 */
public class AnalyticsInfo {

    /**
     * Sent when the profile names no city.
     */
    private static final String DEFAULT_CITY_KEY = "0";

    /**
     * The last known location, as the server reads it; empty until one is known.
     */
    private static String latitude = "";
    private static String longitude = "";

    public static String getCityKey() {
        UserInfo info = AccountManager.getOrCreateUserInfo();
        return info.getCity_key() == null ? "" : info.getCity_key();
    }

    public static String getDefaultCityKey() {
        return DEFAULT_CITY_KEY;
    }

    public static String getCityCode() {
        String city = getCityKey();
        return city.isEmpty() ? DEFAULT_CITY_KEY : city;
    }

    public static String getAdCode() {
        UserInfo info = AccountManager.getOrCreateUserInfo();
        return info.getAd_code() == null ? "" : info.getAd_code();
    }

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";Android " + Build.VERSION.RELEASE;
    }

    /**
     * "0" for a woman, "1" for a man, "" when unknown, as the profile's sex field has it.
     */
    public static String getGender() {
        int sex = AccountManager.getSex();
        return sex < 0 ? "" : String.valueOf(sex);
    }

    public static int getLevel() {
        return AccountManager.getLevelValue();
    }

    public static String getVipType() {
        String vipType = AccountManager.getVipType();
        return vipType == null ? "" : vipType;
    }
}
