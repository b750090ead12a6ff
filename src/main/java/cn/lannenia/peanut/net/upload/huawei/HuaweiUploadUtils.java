/*
 * Empty final class with no members, so it offers nothing to call.
 */
package cn.lannenia.peanut.net.upload.huawei;

public final class HuaweiUploadUtils {
}
