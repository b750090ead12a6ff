package cn.lannenia.common.utils;

import f41.l_2;

import java.io.File;

/**
 * 下载回调接口
 */
public interface DownloadCallback {
    /**
     * 下载完成回调
     * @param file 下载的文件
     */
    void onDownloadComplete(boolean hasError, @l_2 File file);

    /**
     * 下载失败回调
     * @param e 异常信息
     */
    void onDownloadFailed(@l_2 Throwable e);
}
