package tools;

import android.os.Build;

/**
 * The ABIs this device runs.
 */
public final class CpuInfo {

    private CpuInfo() {
    }

    /** The preferred ABI, or "" when the platform names none. */
    public static String getAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }
}
