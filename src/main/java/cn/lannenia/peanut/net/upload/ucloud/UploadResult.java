/*
 * Carries the value given to UploadListener.onSuccess: the client URL from the sign response and
 * the uploaded file's MD5.
 */
package cn.lannenia.peanut.net.upload.ucloud;

public class UploadResult {
    public String clientUrl;
    public String contentMd5;

    public UploadResult(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public UploadResult(String clientUrl, String contentMd5) {
        this.clientUrl = clientUrl;
        this.contentMd5 = contentMd5;
    }
}
