/*
 * Request body for an upload signature that carries the file's md5 and content type, with
 * bucket_type starting as IMAGE.
 */
package cn.lannenia.peanut.net.upload.ucloud;

import androidx.annotation.Keep;

@Keep
class UpLoadFileSignReq {

    /**
     * 文件的 md5 校验
     */
    public String content_md5 = "";

    /**
     * 文件类型
     */
    public String content_type = "";

    public String bucket_type = "IMAGE";

    public UpLoadFileSignReq() {
    }

}
