/*
 * Response holder for an upload signature: keys, token, bucket, endpoint, object name and URLs,
 * expiry and a header map. All fields are public and stay unset until filled in.
 */
package cn.lannenia.peanut.net.upload.huawei;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
class UploadFileSignResp {

    public String ak;

    public String bucket_name;

    public String end_point;

    public String expiration;

    public long expire_seconds;

    public Map<String,Object> headers;

    public String object_name;

    public String object_url;

    public String signature;

    public String signed_url;

    public String sk;

    public String token;

    public UploadFileSignResp() {
    }
}
