// Stand-in for the WeChat open SDK's shared message (com.tencent.mm.opensdk.modelmsg).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;

    public String description;

    public byte[] thumbData;

    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }
}
