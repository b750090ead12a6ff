/*
 * Resolves and caches device identifiers from three sources, tried in order: preferences through
 * SpUtils, a single JSON line in a file on external storage, and the Analytics or DeviceIdManager
 * providers. The per-user getters return "" until PrivacyConsent is agreed. A freshly resolved
 * value is written back to preferences, and through saveInfoField to the file, so later calls stop
 * at an earlier source. The file getters all follow one path: readInfoFile, then parse the JSON,
 * then optString for one key. The static adid, googleAdId and signatureMd5 fields hold values in
 * memory across calls.
 */
package app.chat.safe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.util.SpUtils;
import app.util.CacheKeyUtils;

import cn.lannenia.analytics.Analytics;

import device.DeviceIdManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdentifiers {

    /**
     * The path is fixed once when the class loads: the external storage root followed by
     * "/system/".
     */
    public static String infoDir = Environment.getExternalStorageDirectory().getPath() + "/system/";
    public static String infoFileName = "info";

    /**
     * Preferences are read only while the in-memory value is null. A missing or empty stored value
     * becomes "", so after the first call preferences are not read again until setAdid runs.
     */
    public static String getAdid() {
        if (adid == null && TextUtils.isEmpty(adid = SpUtils.getString(ADID_KEY))) {
            adid = "";
        }
        return adid;
    }

    /**
     * Hashes the concatenation of IMEI, MAC and IMSI. Without consent all three are empty. The
     * IMSI part may be a generated random value, which is persisted, so the result stays the same
     * across calls.
     */
    public static String getDeviceId() {
        return CacheKeyUtils.md5Hex((getUserImei() + getUserMac() + getUserImsi()).getBytes());
    }

    /**
     * A value from DeviceIdManager is saved only when it is non-empty, so a failed lookup is tried
     * again on the next call.
     */
    public static String getDfid() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String dfid = SpUtils.getString("dfid");
        if (TextUtils.isEmpty(dfid)) {
            dfid = DeviceIdManager.getDeviceId();
            if (TextUtils.isEmpty(dfid)) {
                dfid = "";
            } else {
                SpUtils.putString("dfid", dfid);
            }
        }
        if (dfid == null) {
            return "";
        } else {
            return dfid;
        }
    }


    /**
     * The context argument is not read. The hash covers only IMEI and MAC, so it differs from
     * getDeviceId.
     */
    public static String getHashedImeiMac(Context context) {
        String hashedImeiMac = CacheKeyUtils.md5Hex((getUserImei() + getUserMac()).getBytes());
        if (hashedImeiMac == null) {
            return "";
        }
        return hashedImeiMac;
    }

    /**
     * For model "Pixel 7" and an empty IMEI this stores "Pixel7". Once stored, the value is
     * returned as is, even if the IMEI later resolves.
     */
    public static String getDevice() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String device = SpUtils.getString(DEVICE_KEY);
        if (TextUtils.isEmpty(device)) {
            device = android.os.Build.MODEL.replace(" ", "") + getUserImei();
            SpUtils.putString(DEVICE_KEY, device);
        }
        return device;
    }

    /**
     * Reads only the external file, unlike getStoredAaid, which reads preferences. A missing file,
     * a missing key or an unparseable line all give "".
     */
    public static String getAaid() {
        String aaid = readInfoFile();
        if (!TextUtils.isEmpty(aaid)) {
            try {
                JSONObject json = new JSONObject(aaid);
                aaid = json.optString(AAID_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
                aaid = "";
            }
        }
        if (!TextUtils.isEmpty(aaid)) {
            return aaid;
        } else {
            return "";
        }
    }

    /**
     * Same file path as getAaid, using the "imei" key.
     */
    public static String getImei() {
        String iemi = readInfoFile();
        if (!TextUtils.isEmpty(iemi)) {
            try {
                JSONObject json = new JSONObject(iemi);
                iemi = json.optString("imei");
            } catch (JSONException e) {
                e.printStackTrace();
                iemi = "";
            }
        }
        if (!TextUtils.isEmpty(iemi)) {
            return iemi;
        } else {
            return "";
        }
    }

    /**
     * Same file path as getAaid, using the "imsi" key.
     */
    public static String getImsi() {
        String imsi = readInfoFile();
        if (!TextUtils.isEmpty(imsi)) {
            try {
                JSONObject json = new JSONObject(imsi);
                imsi = json.optString("imsi");
            } catch (JSONException e) {
                e.printStackTrace();
                imsi = "";
            }
        }
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        } else {
            return "";
        }
    }

    /**
     * Only the first line of the file is read. A missing file, or any exception while reading,
     * gives "".
     */
    public static String readInfoFile() {
        String result = "";
        BufferedReader br = null;
        try {
            File file = new File(infoDir, infoFileName);
            if (!file.exists()) {
                return result;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String info = br.readLine();
            if (!TextUtils.isEmpty(info)) {
                result = info;
            }
        } catch (Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Same file path as getAaid, using the "oaid" key.
     */
    public static String getOaid() {
        String oaid = readInfoFile();
        if (!TextUtils.isEmpty(oaid)) {
            try {
                JSONObject json = new JSONObject(oaid);
                oaid = json.optString("oaid");
            } catch (JSONException e) {
                e.printStackTrace();
                oaid = "";
            }
        }
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        } else {
            return "";
        }
    }

    /**
     * Same memoizing rule as getAdid: once resolved to "" or a value, preferences are not read
     * again until setGoogleAdId runs.
     */
    public static String getGoogleAdId() {
        if (googleAdId == null && TextUtils.isEmpty(googleAdId = SpUtils.getString(GOOGLE_AD_ID_KEY))) {
            googleAdId = "";
        }
        return googleAdId;
    }

    /**
     * The hash of the first signer is cached in signatureMd5. Any failure returns "" without
     * caching, so the next call tries again.
     */
    public static String getAppSignature(Context context) {
        if (!TextUtils.isEmpty(signatureMd5)) {
            return signatureMd5;
        }

        try {
            PackageManager manager = context.getPackageManager();
            String packageName = context.getPackageName();
            Signature[] signatures;
            // From API 28 the signing-certificate query is used. When it gives no signingInfo, the
            // older signatures query is used as a fallback.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                PackageInfo pInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (null != pInfo.signingInfo) {
                    signatures = pInfo.signingInfo.getApkContentsSigners();
                } else {
                    PackageInfo legacyInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    signatures = legacyInfo.signatures;
                }
            } else {
                PackageInfo legacyInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = legacyInfo.signatures;
            }

            if (signatures != null && signatures.length > 0) {
                signatureMd5 = md5Hex(signatures[0].toByteArray());
                return signatureMd5;
            }

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Each digest byte becomes two uppercase hex digits, negative bytes included, so a result is
     * 32 characters. Failure gives "".
     */
    public static String md5Hex(byte[] data) {
        try {
            byte[] byteDigest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : byteDigest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads preferences only. The file is not consulted, and setAaid is the only writer shown.
     */
    public static String getStoredAaid() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String aaid = SpUtils.getString(AAID_KEY);
        if (aaid == null) {
            return "";
        }
        return aaid;
    }

    /**
     * Resolution order is preferences, then the file, then Analytics. An empty result is still
     * saved, but saveInfoField skips empty values, and an empty preference forces the whole chain
     * to run again next call.
     */
    public static String getUserImei() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String imei = SpUtils.getString(USER_IMEI_KEY);
        if (TextUtils.isEmpty(imei)) {
            imei = getImei();
            if (TextUtils.isEmpty(imei)) {
                imei = Analytics.getInstance().getImei();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
            saveInfoField("imei", imei);
            SpUtils.putString(USER_IMEI_KEY, imei);
        }
        return imei;
    }

    /**
     * When every source is empty, the IMSI is made from the "46001" prefix plus 10 random digits,
     * 15 characters in all. It is persisted so it stays stable.
     */
    public static String getUserImsi() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String imsi = SpUtils.getString(USER_IMSI_KEY);
        if (TextUtils.isEmpty(imsi)) {
            imsi = getImsi();
            if (TextUtils.isEmpty(imsi)) {
                imsi = Analytics.getInstance().getImsi();
                if (TextUtils.isEmpty(imsi)) {
                    StringBuilder sb = new StringBuilder("46001");
                    for (int i = 0; i < 10; i++) {
                        sb.append(random.nextInt(10));
                    }
                    imsi = sb.toString();
                }
                // This runs only when the file had no value, so a value read from the file is not
                // rewritten to it.
                saveInfoField("imsi", imsi);
            }
            SpUtils.putString(USER_IMSI_KEY, imsi);
        }
        return imsi;
    }

    /**
     * Uses the same consent gate as the other getters and, in addition, the stored "AGREE_PRIVACY"
     * flag before asking Analytics.
     */
    public static String getUserMac() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String mac = SpUtils.getString(USER_MAC_KEY);
        if (TextUtils.isEmpty(mac)) {
            String info = readInfoFile();
            // A MAC found in the file is not copied into preferences, so it is read from the file
            // again on every call.
            if (!TextUtils.isEmpty(info)) {
                try {
                    JSONObject json = new JSONObject(info);
                    mac = json.optString("mac");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The Analytics lookup and both saves run only when the file gave nothing and the
            // stored flag is true. Otherwise mac keeps the value read from preferences.
            if (TextUtils.isEmpty(mac) && SpUtils.getBoolean("AGREE_PRIVACY")) {
                mac = Analytics.getInstance().getMac();
                if (TextUtils.isEmpty(mac)) {
                    mac = "";
                }
                SpUtils.putString(USER_MAC_KEY, mac);
                saveInfoField("mac", mac);
            }
        }
        return mac;
    }

    /**
     * Reads preferences only, the counterpart of getOaid, which reads the file.
     */
    public static String getStoredOaid() {
        if (!PrivacyConsent.getAgreed()) {
            return "";
        }
        String oaid = SpUtils.getString(OAID_KEY);
        if (oaid == null) {
            return "";
        }
        return oaid;
    }

    /**
     * Updates the in-memory value as well as preferences, so getAdid returns the new value at
     * once.
     */
    public static void setAdid(String adid) {
        DeviceIdentifiers.adid = adid;
        SpUtils.putString(ADID_KEY, adid);
    }

    public static void setGoogleAdId(String googleAdId) {
        DeviceIdentifiers.googleAdId = googleAdId;
        SpUtils.putString(GOOGLE_AD_ID_KEY, googleAdId);
    }

    /**
     * Writes preferences only; getAaid, which reads the file, does not see this value.
     */
    public static void setAaid(String aaid) {
        SpUtils.putString(AAID_KEY, aaid);
    }

    public static void setDfid(String dfid) {
        SpUtils.putString("dfid", dfid);
    }

    public static void setOaid(String oaid) {
        SpUtils.putString(OAID_KEY, oaid);
    }

    /**
     * Creates the directory and file when missing, then overwrites the whole file with the given
     * text. Null or empty input is ignored, so the file cannot be cleared through this method.
     */
    public static void writeInfoFile(String info) {
        if (info == null || "".equals(info))
            return;
        BufferedOutputStream bos = null;
        try {
            File dir = new File(infoDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(infoDir, infoFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(info.getBytes());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read-modify-write merge of one key into the file's JSON. If the existing line cannot be
     * parsed, json stays null and nothing is written, so the current content is kept.
     */
    public static void saveInfoField(String key, String value) {
        if (TextUtils.isEmpty(value))
            return;
        String info = readInfoFile();
        JSONObject json = null;
        try {
            if (TextUtils.isEmpty(info)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(info);
            }
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            writeInfoFile(json.toString());
        }
    }

    /**
     * Preference keys. The oaid and aaid keys match the JSON keys the file getters read.
     */
    public static final String USER_IMSI_KEY = "user_imsi";
    public static final String USER_IMEI_KEY = "user_imei";
    public static final String USER_MAC_KEY = "user_mac";

    public static final String OAID_KEY = "oaid";

    public static final String AAID_KEY = "aaid";

    public static final String DEVICE_KEY = "device";

    public static final String ADID_KEY = "adid";
    public static final String GOOGLE_AD_ID_KEY = "google_ad_id";


    /**
     * In-memory copies; null means preferences have not been read yet.
     */
    public static String googleAdId;
    public static String adid;
    /**
     * Single generator shared by every fallback IMSI.
     */
    public static final Random random = new Random();
    /**
     * An empty string means the signature hash has not been computed yet.
     */
    public static String signatureMd5 = "";

}
