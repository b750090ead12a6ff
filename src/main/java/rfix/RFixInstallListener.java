/*
 * Receives RFix patch callbacks for config, download and install, and logs each through
 * RFixLogger. A successful install also saves a patch version through RFixPatchVersion. Every
 * install outcome is reported as an analytics event through EventReporter, and failures also go to
 * LogReporter along with a JSON description built by buildResultJson. Each reporting step catches
 * Throwable and hands it to g1_2.a, so a reporting failure does not escape the callback.
 */
package rfix;

import android.util.Log;

import cn.lannenia.peanut.MainApplication;

import com.tencent.rfix.lib.RFixListener;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;

import analytics2.EventReporter;

import app.log.LogReporter;

import f41.m_2;

import hz0.g1_2;

/**
 * RFix 补丁回调监听
 */
public final class RFixInstallListener implements RFixListener {

    public RFixInstallListener() {
    }

    /**
     * 配置回调
     *
     * @param isSuccess 是否成功拉取/解析配置
     * @param resultCode 结果码
     * @param patchConfig 补丁配置信息
     */
    @Override
    public void onConfig(boolean isSuccess, int resultCode, @m_2 PatchConfig patchConfig) {
        // Config events carry no install result and no file path.
        RFixLogger.logEvent("RFixOnConfig", isSuccess, resultCode, patchConfig, null, null);
    }

    /**
     * 下载回调
     *
     * @param isSuccess 是否下载成功
     * @param resultCode 结果码
     * @param patchConfig 补丁配置信息
     * @param patchFilePath 下载后的补丁文件路径
     */
    @Override
    public void onDownload(boolean isSuccess, int resultCode, @m_2 PatchConfig patchConfig, @m_2 String patchFilePath) {
        // Only the download callback supplies a file path, which RFixLogger prints next to the
        // patch URL.
        RFixLogger.logEvent("RFixOnDownload", isSuccess, resultCode, patchConfig, null, patchFilePath);
    }

    /**
     * 安装回调
     */
    @Override
    public void onInstall(boolean isSuccess, int resultCode, @m_2 RFixPatchResult patchResult) {
        if (isSuccess) {
            // configId is preferred as the version. For example, configId 42 stores "42". A null
            // result gives 0, and any value at or below 0 falls back to the string field g, which
            // is stored only when it is non-empty.
            int patchConfId = patchResult != null ? patchResult.configId : 0;
            Log.e("rfix_tag", "rfix onInstall 1,patchConfId:" + patchConfId);
            if (patchConfId > 0) {
                RFixPatchVersion.INSTANCE.setPatchVersion(String.valueOf(patchConfId));
            } else {
                try {
                    if (patchResult != null) {
                        String s = patchResult.g;
                        if (s != null && s.length() != 0) {
                            RFixPatchVersion.INSTANCE.setPatchVersion(patchResult.g);
                        }
                    }
                } catch (Throwable th) {
                    g1_2.a(th);
                }
            }
        }
        // Order: first the analytics event for both outcomes, then the error report for failures
        // only, then the local log line.
        reportInstallResult(isSuccess, resultCode, patchResult);
        if (!isSuccess) {
            reportInstallFailure(resultCode, patchResult);
        }
        RFixLogger.logEvent("RFixOnInstall", isSuccess, resultCode, null, patchResult, null);
    }

    /**
     * 上报补丁安装结果事件
     */
    public final void reportInstallResult(boolean isSuccess, int resultCode, RFixPatchResult patchResult) {
        try {
            MainApplication application = MainApplication.getAppContext();
            // The event name encodes the outcome; the parameter string carries the details.
            String event = isSuccess ? "rfix_install_suc" : "rfix_install_fail";
            // Query-string form. For example,
            // "resultCode=0&patchVersion=…&patchType=…&configId=42", or just "resultCode=7" when
            // there is no result.
            StringBuilder builder = new StringBuilder();
            builder.append("resultCode=");
            builder.append(resultCode);
            if (patchResult != null) {
                builder.append("&patchVersion=");
                builder.append(patchResult.patchVersion);
                builder.append("&patchType=");
                builder.append(patchResult.patchType);
                builder.append("&configId=");
                builder.append(patchResult.configId);
            }
            
            EventReporter.reportEventWithIds(
                application,
                event,
                -999999L,
                1000,
                0,
                "",
                builder.toString(),
                ""
            );
        } catch (Throwable th) {
            g1_2.a(th);
        }
    }

    /**
     * 上报补丁安装失败
     */
    public final void reportInstallFailure(int resultCode, RFixPatchResult patchResult) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("RFix install failed: resultCode=");
            builder.append(resultCode);
            if (patchResult != null) {
                builder.append(", detail=");
                builder.append(patchResult.toString());
            }
            String message = builder.toString();
            // The JSON is supplied as a lambda instead of a finished string, so it is built only
            // when LogReporter calls it.
            LogReporter.reportError("rfix", "install_fail",
                    new RuntimeException(message), () -> buildResultJson(resultCode, patchResult));
        } catch (Throwable th) {
            g1_2.a(th);
        }
    }

    /**
     * 将安装结果拼成 JSON 文本
     */
    public static final String buildResultJson(int resultCode, RFixPatchResult patchResult) {
        // Hand-built JSON. With a null result it is just {"resultCode":7}. Otherwise it also
        // carries patchVersion, patchType (both quoted), configId (unquoted) and the result's
        // toString as detail.
        StringBuilder builder = new StringBuilder();
        builder.append("{\"resultCode\":");
        builder.append(resultCode);
        if (patchResult != null) {
            builder.append(",\"patchVersion\":\"");
            builder.append(patchResult.patchVersion);
            builder.append("\",\"patchType\":\"");
            builder.append(patchResult.patchType);
            builder.append("\",\"configId\":");
            builder.append(patchResult.configId);
            builder.append(",\"detail\":\"");
            builder.append(patchResult.toString());
            builder.append("\"");
        }
        return builder.append("}").toString();
    }

    /**
     * The int argument is ignored; INSTANCE-style callers can use either constructor.
     */
    public RFixInstallListener(int i) {
    }
}
