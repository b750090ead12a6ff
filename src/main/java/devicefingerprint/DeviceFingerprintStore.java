/*
 * Stores a device fingerprint id in app-private SharedPreferences. When both storage permissions
 * are granted, it also keeps the id as a field of a one-line JSON object in a shared file on
 * external storage. Reads prefer the preference and fall back to the file, and saves write both.
 * Errors are logged or swallowed, and callers then see an empty string.
 */
package devicefingerprint;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import util.PathUtils;

public class DeviceFingerprintStore {

    public static final String prefsName = "analyticsdata";
    /**
     * The preference key is the preferences name plus a suffix, unlike the bare dfidField used as
     * the key inside the shared JSON file.
     */
    public static final String dfidKey = prefsName + ".dfid";
    public static final String dfidField = "dfid";
    public static final String storageDir = Environment.getExternalStorageDirectory().getPath() + "/system/";
    public static String infoFileName = "info";

    /**
     * Returns the preference value, else the file value, else an empty string; on an exception it
     * returns whatever value it had reached so far.
     */
    public static String getDeviceFingerprintFromCache(Context context) {
        String dfid = "";

        try {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            dfid = sp.getString(dfidKey, "");
            if (TextUtils.isEmpty(dfid)) {
                if (hasStoragePermission(context)) {
                    dfid = getDeviceValue(dfidField);
                }
            }
        } catch (Exception e) {
            DeviceFingerprintLog.logError("getDeviceFingerprintIdFromCache error=" + e.getMessage());
        }
        return dfid;
    }

    /**
     * Returns only the first line of the file, or an empty string when the file is missing or
     * unreadable, or when that line is empty or null.
     */
    public static String readDeviceInfo() {
        File file = new File(storageDir + infoFileName);
        String deviceInfo = "";
        if (file.exists()) {
            try {
                InputStream InputStream;                                //获得文件输入流对象
                InputStream = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(InputStream));
                deviceInfo = br.readLine();
                br.close();
            } catch (Exception e) {
                DeviceFingerprintLog.logError("getDeviceInfo error is [" + e.getMessage() + "]");
            }
        }
        if (!TextUtils.isEmpty(deviceInfo)) {
            return deviceInfo;
        }
        return "";
    }

    /**
     * Missing keys and malformed JSON both give an empty string, because optString defaults to
     * empty and parse errors fall through to the final return.
     */
    public static String getDeviceValue(String key) {
        String deviceInfo = readDeviceInfo();
        if (!TextUtils.isEmpty(deviceInfo)) {
            try {
                JSONObject object = new JSONObject(deviceInfo);
                return object.optString(key);
            } catch (JSONException e) {
                DeviceFingerprintLog.logError("getDeviceValue error is [" + e.getMessage() + "]");
            }
        }
        return "";
    }

    /**
     * Both the read and the write external storage permissions must be granted; either one alone
     * counts as no access.
     */
    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Empty ids are ignored; apply commits the preference asynchronously, while the file write
     * runs on the calling thread.
     */
    public static void saveDeviceFingerprint(Context context, String dfid) {
        try {
            if (!TextUtils.isEmpty(dfid)) {
                SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                sp.edit().putString(dfidKey, dfid).apply();
                if (hasStoragePermission(context)) {
                    writeDeviceValue(dfidField, dfid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one key into the file's JSON: it parses the existing content, overwrites or adds the
     * key, and writes the whole object back.
     */
    public static void writeDeviceValue(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            JSONObject object = null;
            String deviceInfo = readDeviceInfo();
            try {
                if (TextUtils.isEmpty(deviceInfo)) {
                    object = new JSONObject();
                } else {
                    object = new JSONObject(deviceInfo);
                }
                object.put(key, value);
            } catch (JSONException e) {
                DeviceFingerprintLog.logError("writeValue parse error is [" + e.getMessage() + "]");
            }

            // If the existing line is not valid JSON, object stays null and nothing is written, so
            // an unparsable file is left as it is.
            if (object != null) {
                File nmLocalFile = new File(storageDir);
                if (!nmLocalFile.exists()) {     //如果该文件夹不存在，则创建
                    nmLocalFile.mkdirs();
                }
                File file_r = new File(PathUtils.startPath(storageDir).append(infoFileName).toString());
                if (!file_r.exists()) {
                    try {
                        file_r.createNewFile();
                    } catch (IOException e) {
                        DeviceFingerprintLog.logError("writeValue new file error is [" + e.getMessage() + "]");
                    }
                }
                OutputStream out_r = null;
                try {
                    // FileOutputStream without append mode replaces the previous contents.
                    out_r = new BufferedOutputStream(new FileOutputStream(file_r));
                    out_r.write(object.toString().getBytes());
                    out_r.close();
                } catch (OutOfMemoryError ie) {
                    // ignore
                } catch (Exception e) {
                    DeviceFingerprintLog.logError("writeValue write error is [" + e.getMessage() + "]");
                }
            }
        }
    }
}
