/*
 * Static logging switch in which only logError writes output, through android.util.Log.e under the
 * CLIENT_CONFIG tag, and only after setEnabled(true); the other log methods have empty bodies.
 */
package app.log3;

import android.util.Log;

public class ClientLog {
    
    public static final String TAG = "CLIENT_CONFIG";
    /**
     * False by default, so logError prints nothing until setEnabled(true) is called.
     */
    public static boolean enabled = false;
    
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
    
    public static void logVerbose(String message) {
    }
    
    public static void logDebug(String message) {
    }
    
    public static void logInfo(String message) {
    }
    
    public static void logWarn(String message) {
    }
    
    public static void logError(String message) {
        if(enabled){
            Log.e(TAG, message);
        }
    }
    
    public static void logVerboseTagged(String tag, String message) {
    }
    
    public static void logTagged(String tag, String message) {
    }
}
