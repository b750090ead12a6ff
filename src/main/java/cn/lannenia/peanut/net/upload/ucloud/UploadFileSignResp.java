/*
 * Response holder for an upload signature with authorization, bucket, date, host URL and client
 * URL, all unset until filled in.
 */
package cn.lannenia.peanut.net.upload.ucloud;

import androidx.annotation.Keep;

@Keep
class UploadFileSignResp {

    public String authorization;

    public String bucket;

    public String date;

    public String host_url;

    public String client_url;

    public UploadFileSignResp() {
    }
}
