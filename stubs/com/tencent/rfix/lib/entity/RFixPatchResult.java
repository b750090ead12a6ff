// Stand-in for the RFix hot-fix SDK's patch install result (com.tencent.rfix.lib.entity).
package com.tencent.rfix.lib.entity;

public class RFixPatchResult {

    public int configId;

    public String patchVersion;

    public String patchType;

    /** The installed patch's own version name, read when configId is not set. */
    public String g;

    @Override
    public String toString() {
        return "RFixPatchResult{configId=" + configId + ", patchVersion=" + patchVersion
                + ", patchType=" + patchType + ", g=" + g + "}";
    }
}
