// Stand-in for the RFix hot-fix SDK's patch configuration (com.tencent.rfix.lib.config): what the
// patch server hands out. No patch server is reached here, so none is ever made by the SDK.
package com.tencent.rfix.lib.config;

public class PatchConfig {

    public int configId;

    public String patchUrl;

    @Override
    public String toString() {
        return "PatchConfig{configId=" + configId + ", patchUrl=" + patchUrl + "}";
    }
}
