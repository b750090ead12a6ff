/*
 * Wraps a native library loaded when the class initializes, and exposes its string encryption,
 * decryption and app-secret routines through one lazily created instance. Environment settings are
 * kept in static fields set by setEnvConfig. getAppSecret passes the stored key to the native
 * lookup, so setEnvConfig must run first for a chosen key to be used.
 */
package cn.lannenia.common.libs;

public class EcalendarLib {

    static {
        // The native methods below only resolve after this load succeeds; if the library cannot be
        // loaded, class initialization fails.
        System.loadLibrary("EcalendarLib");
    }

    public static String sAppKey = "";
    public static boolean sProdEnv  = false;

    private native String doAESDecrypt(String data, String skey, int keyLen);

    private native String doAESEncrypt(String data, String skey, int keyLen);
    public native String doCUAESEncrypt(String data, String key);
    public native String doCUAESDecrypt(String data, String key, String iv);

    private native String doDecrypt(String data, int sflag);

    private native String doEncrypt(String data, int sflag);

    private native String getAppSecret(String appkey);

    private static EcalendarLib ecalendarLib;

    private EcalendarLib() {
    }

    public static EcalendarLib getInstance() {
        if (ecalendarLib == null) {
            ecalendarLib = new EcalendarLib();
        }
        return ecalendarLib;
    }

    public static void setEnvConfig(String keyPrefix, boolean isProd) {
        sAppKey = keyPrefix;
        sProdEnv = isProd;
    }


    /**
     * Reads sAppKey when called, so a later setEnvConfig changes what later calls pass to the
     * native lookup.
     */
    public String getAppSecret() {
        return getAppSecret(sAppKey);
    }
    public native String ad();
    public native String ab();

    public String doTheAESDecrypt(String data, String skey, int keyLen) {
            return doAESDecrypt(data, skey, keyLen);
    }


    public String doTheAESEncrypt(String data, String skey, int keyLen) {
            return doAESEncrypt(data, skey, keyLen);
    }

    public String doTheDecrypt(String data, int sflag) {
        return doDecrypt(data, sflag);
    }

    public String doTheEncrypt(String data, int sflag) {
        return doEncrypt(data, sflag);
    }

}
