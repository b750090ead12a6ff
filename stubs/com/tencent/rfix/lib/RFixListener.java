// Stand-in for the RFix hot-fix SDK's listener (com.tencent.rfix.lib): the app's
// rfix.RFixInstallListener implements it.
package com.tencent.rfix.lib;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;

public interface RFixListener {

    void onConfig(boolean isSuccess, int resultCode, PatchConfig patchConfig);

    void onDownload(boolean isSuccess, int resultCode, PatchConfig patchConfig, String patchFilePath);

    void onInstall(boolean isSuccess, int resultCode, RFixPatchResult patchResult);
}
