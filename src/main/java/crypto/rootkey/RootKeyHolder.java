/*
 * Holds a byte key derived from an app sign, package name, signature and public key. The two
 * factories differ only in how the public key arrives: create takes text that is decoded with
 * DragHelper.decode, while createFromBytes takes raw bytes. Both end in deriveRootKey, which
 * stores the result of DrawableViewTarget.deriveKey. rootKey stays null until a factory, init or
 * deriveRootKey has run.
 */
package crypto.rootkey;

import android.annotation.SuppressLint;

public class RootKeyHolder {

    public static final String TAG = "RootKeyUtil";

    public byte[] rootKey = null;

    public RootKeyHolder() {}

    public static RootKeyHolder create(String appSign,
                                       String packageName,
                                       String signature,
                                       String publicKey) {
        RootKeyHolder rootKeyHolder = new RootKeyHolder();
        rootKeyHolder.init(appSign, packageName, signature, publicKey);
        return rootKeyHolder;
    }

    public static RootKeyHolder createFromBytes(String appSign,
                                                String packageName,
                                                String signature,
                                                byte[] publicKeyBytes) {
        RootKeyHolder rootKeyHolder = new RootKeyHolder();
        rootKeyHolder.deriveRootKey(appSign, packageName, signature, publicKeyBytes);
        return rootKeyHolder;
    }

    public final void init(String appSign, String packageName, String signature, String publicKey) {
        deriveRootKey(appSign, packageName, signature, DragHelper.decode(publicKey));
    }

    @SuppressLint("NewApi")
    public final void deriveRootKey(String appSign, String packageName, String signature, byte[] publicKeyBytes) {
        LogHelper.log(TAG);
        // Each derivation logs TAG and overwrites any earlier key.
        rootKey = DrawableViewTarget.deriveKey(appSign, packageName, signature, publicKeyBytes, true);
    }

    public byte[] getRootKey() {
        // Returns a clone, so callers cannot change the stored key through the result.
        return rootKey.clone();
    }

    public String getRootKeyText() {
        // Gives the stored key in the text form produced by DragHelper.encode.
        return DragHelper.encode(rootKey);
    }
}
