/*
 * Generic response envelope holding nullable typed data, a numeric code, a message and a request
 * id.
 */
package cn.dorlalin.rtc.zego.bean;

import androidx.annotation.Nullable;

public class ZegoBaseResp<T> {
    @Nullable
    public T data;
    public int code;
    public String message;
    public String request_id;
}
