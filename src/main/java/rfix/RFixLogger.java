/*
 * Formats one RFix callback into a debug line for RFixLog, with the key, success flag, result code
 * and, when present, the patch URL, file path and install result. It then writes a short success
 * or failure marker to the Android log under "rfix_tag". A failure while building the debug line
 * goes to g1_2.a and does not stop the marker from being written.
 */
package rfix;

import android.util.Log;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;
import com.tencent.rfix.loader.log.RFixLog;

import hz0.g1_2;

/**
 * RFix 回调日志输出工具。
 */
public final class RFixLogger {
    /**
     * 打印 RFix 回调日志
     *
     * @param key          用于区分日志事件的标识
     * @param isSuccess    事件是否成功
     * @param job          回调带回的结果码
     * @param patchConfig  补丁下发信息（含地址）
     * @param patchResult  补丁安装结果（可空）
     * @param patchPath    补丁下载路径（可空）
     */
    public static final void logEvent(String key, boolean isSuccess, int job, PatchConfig patchConfig, RFixPatchResult patchResult, String patchPath) {
        try {
            String msg;
            StringBuilder builder = new StringBuilder();
            builder.append(key);
            builder.append("----> \n");
            builder.append(" success:").append(isSuccess);
            builder.append(",");
            builder.append("resultCode:").append(job);
            builder.append(",");
            // The URL and file path are written only together, when a config is present. For
            // example, "RFixOnDownload----> \n
            // success:true,resultCode:0,pathUrl:…,pathFilePath:…,".
            if (patchConfig != null) {
                builder.append("pathUrl:");
                builder.append(patchConfig.patchUrl);
                msg = ",pathFilePath:";
                builder.append(msg).append(patchPath);
            }
            builder.append(",");
            if (patchResult != null) {
                builder.append("patchResult:" + patchResult);
            }
            RFixLog.d("we_rfix_log_tag", builder.toString());
        } catch (Throwable th) {
            g1_2.a(th);
        }
        // This runs outside the try, so the marker line is written even when formatting failed. On
        // success the patch version is appended only for the "RFixOnInstall" key; other keys get
        // an empty suffix, and failures log key plus " 0".
        if (isSuccess) {
            String result = "RFixOnInstall".equals(key) ? String.valueOf(null != patchResult ? patchResult.patchVersion : null) : "";
            Log.e("rfix_tag", key + " 1 " + result);
        } else {
            Log.e("rfix_tag", key + " 0");
        }
    }

}
