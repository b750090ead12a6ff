/*
 * Deprecated static pass-throughs to DrawableViewTarget for reading plain or encrypted bytes and
 * strings by alias and for checking data or keys against an alias. Each method forwards its
 * arguments unchanged and in the same order, and returns DrawableViewTarget's result as is.
 */
package legacy.ssl;

import android.content.Context;

import securecore.DrawableViewTarget;

/**
 * Abstract and with only static members, so it is called through and never instantiated.
 */
@Deprecated
public abstract class LegacyCrypto {
    @Deprecated
    public static byte[] readBytes(Context context, String alias) {
        return DrawableViewTarget.readBytes(context, alias);
    }

    @Deprecated
    public static String readString(Context context, String alias) {
        return DrawableViewTarget.readString(context, alias);
    }

    @Deprecated
    public static byte[] readEncryptedBytes(Context context, String alias) {
        return DrawableViewTarget.readEncryptedBytes(context, alias);
    }

    @Deprecated
    public static String readEncryptedString(Context context, String alias) {
        return DrawableViewTarget.readEncryptedString(context, alias);
    }

    @Deprecated
    public static boolean verifyData(Context context, String alias, String data, String signature) {
        return DrawableViewTarget.verifyData(context, alias, data, signature);
    }

    @Deprecated
    public static boolean verifyKey(Context context, String alias, String data) {
        return DrawableViewTarget.verifyKey(context, alias, data);
    }
}
