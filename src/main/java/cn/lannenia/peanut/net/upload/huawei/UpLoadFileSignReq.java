/*
 * Request body for an upload signature; every string field starts empty except bucket_type, which
 * starts as IMAGE.
 */
package cn.lannenia.peanut.net.upload.huawei;

import androidx.annotation.Keep;

@Keep
class UpLoadFileSignReq {

    public String content_md5 = "";

    public String content_type = "";

    public String extension = "";

    public String jks_sign = "";

    public String platform = "";

    public String bucket_type = "IMAGE";

    public UpLoadFileSignReq() {
    }

}
