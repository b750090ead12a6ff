/*
 * Keeps the installed RFix patch version in a volatile static string and in SpUtils storage under
 * one fixed key. setPatchVersion writes both the string and storage. getPatchVersion reloads from
 * storage while the string is empty, then appends whether the RFix loader succeeded.
 */
package rfix;

import com.tencent.rfix.lib.RFix;

import app.util.SpUtils;

import kotlin.jvm.JvmStatic;

import f41.l_2;
import f41.m_2;

import hz0.f1_2;
import hz0.g1_2;

public final class RFixPatchVersion {
    @l_2
    public static final RFixPatchVersion INSTANCE = new RFixPatchVersion(0);
    @l_2
    public static final String VERSION_KEY_PREFIX = "rfix_patch_version_";
    /**
     * Empty means "not loaded yet", which makes getPatchVersion read storage again on the next
     * call.
     */
    @l_2
    public static volatile String patchVersion = "";
    @l_2
    public static final String SDK_VERSION = "2.1.0";

    public RFixPatchVersion() {
    }

    @JvmStatic
    @l_2
    public static String getPatchVersion() {
        String current = patchVersion;
        if (current.length() == 0) {
            // A missing stored value is kept as "", so the field is never null after this.
            current = SpUtils.getString(INSTANCE.getVersionKey());
            patchVersion = (current == null) ? "" : current;
        }
        current = patchVersion;
        if (current.length() == 0) {
            return current;
        }
        Object result;
        try {
            // For example, version "42" with a successful loader gives "42(1)", and "42(0)"
            // otherwise.
            int loaderSuccess = RFix.getInstance().getLoadResult().isLoaderSuccess() ? 1 : 0;
            result = "" + current + '(' + loaderSuccess + ')';
        } catch (Throwable th) {
            result = g1_2.a(th);
        }
        // On failure the stored version is returned without the loader state
        return (String) (result instanceof f1_2.b_2 ? current : result);
    }

    public final String getVersionKey() {
        return "rfix_patch_version_23900";
    }

    /**
     * null is stored as "". The value is written to storage immediately, so a later process can
     * read it back in getPatchVersion.
     */
    public final void setPatchVersion(@m_2 String version) {
        patchVersion = version == null ? "" : version;
        SpUtils.putString(INSTANCE.getVersionKey(), patchVersion);
    }

    public RFixPatchVersion(int i) {
    }
}
