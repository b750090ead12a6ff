// Stand-in for the app's native key library (cn.lannenia.common.libs.WeliLib, a JNI library that
// can't be had): it keeps the environment that the app sets and holds no keys; each secret is
// empty, so that what the app signs or encrypts with it runs, unsigned by the real key.
package cn.lannenia.common.libs;

public class WeliLib {

    public static String sAppKey = "";
    public static boolean sProdEnv = false;

    public final String gdtSecret = "";

    private static WeliLib weliLib;

    private WeliLib() {
    }

    public static synchronized WeliLib getInstance() {
        if (weliLib == null) {
            weliLib = new WeliLib();
        }
        return weliLib;
    }

    public static void setEnvConfig(String keyPrefix, boolean isProd) {
        sAppKey = keyPrefix;
        sProdEnv = isProd;
    }

    public String getAppSecret() {
        return "";
    }

    public String getHuaweiCloudKey() {
        return "";
    }

    public String getGdtSecret() {
        return gdtSecret;
    }
}
