/*
 * Holds the HTTP code and error body of an upload call, and toString joins them into one message.
 */
package cn.lannenia.peanut.net.upload.ucloud;

import androidx.annotation.Keep;

/**
 *上传文件返回结果...
 */
@Keep
class UploadFileResultFromUcloud {

    //接口返回的 http code
    public String httpCode = "";
    //返回内容
    public ErrorBody body = new ErrorBody();

    public UploadFileResultFromUcloud() {
    }

    public static class ErrorBody {
        public String retCode;
        public String errMsg;

        public ErrorBody() {
        }
    }

    //返回错误内容。
    @Override
    public String toString() {
        String errorBodyStr = "";
        if (body != null) {
            // The parts are joined with no separator; for example, retCode 5 and errMsg bad give
            // RetCode 5ErrMsg bad. A null body leaves the error part empty.
            errorBodyStr = "RetCode " + body.retCode
                    + "ErrMsg " + body.errMsg;
        }
        return "httpCode :" + httpCode
                + ", ErrorBody: " + errorBodyStr;
    }
}
