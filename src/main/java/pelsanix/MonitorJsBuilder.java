/*
 * Assembles a javascript: URL that runs the monitoring scripts inside one anonymous function. The
 * site SDK and bridge scripts are read from assets or from a file, AES-decrypted with the app key,
 * and cached in static fields while they are non-empty; an optional extra script is appended after
 * them.
 */
package pelsanix;

import android.content.Context;
import android.text.TextUtils;

import apm.app.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MonitorJsBuilder {
    public static String siteSdkJs = "";
    public static String bridgeJs = "";
    public static String extraScript = "";

    public static String buildJs(Context context, String siteJs, String script, boolean pkg) {
        // A cache is empty when it was never loaded or when decryption failed, so either case
        // causes a fresh read on the next call.
        if (TextUtils.isEmpty(siteSdkJs)) {
            if (TextUtils.isEmpty(siteJs)) {
                siteSdkJs = decrypt(readBytes(context,
                        "webview_monitor_js_file/hybrid-rangers-site-sdk.js", true), AppHolder.getAesKey());
            } else {
                siteSdkJs = decrypt(readBytes(context, siteJs, false), AppHolder.getAesKey());
            }
        }
        if (TextUtils.isEmpty(bridgeJs)) {
            bridgeJs = decrypt(readBytes(context,
                    "webview_monitor_js_file/hybrid_bridge.js", true), AppHolder.getAesKey());
        }
        extraScript = script;
        if (script == null) {
            extraScript = "";
        }
        // Without pkg the site SDK and the extra script are left out; clearing siteSdkJs also
        // empties its cache, so the next call reads and decrypts it again.
        if (!pkg) {
            siteSdkJs = "";
            extraScript = "";
        }
        return " javascript:(" +
                "  function(){ " +
                siteSdkJs +
                bridgeJs +
                extraScript +
                " }" +
                "  )() ";
    }

    public static String decrypt(byte[] bytes, String aesKey) {
        String rlt = "";
        try {
            byte[] decryptedData = new byte[0];
            try {
                // Key bytes come from the string in the platform default charset; any failure
                // leaves decryptedData empty, so the result is an empty string instead of an
                // exception.
                SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                decryptedData = cipher.doFinal(bytes);
            } catch (Exception ignored) {

            }
            rlt = new String(decryptedData);
        } catch (Exception ignored) {
        }
        return rlt;
    }

    public static byte[] readBytes(Context context, String platformSdkJsPath, boolean inAssets) {
        byte[] b = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            int length;
            inputStream = inAssets ? context.getAssets().open(platformSdkJsPath) : new FileInputStream(platformSdkJsPath);
            while ((length = inputStream.read(b)) != -1) {
                baos.write(b, 0, length);
            }
        } catch (Exception e) {
            // A failed open returns an empty array; a read that fails partway falls through and
            // returns the bytes read so far.
            if (inputStream == null) {
                return baos.toByteArray();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return baos.toByteArray();
    }
}
