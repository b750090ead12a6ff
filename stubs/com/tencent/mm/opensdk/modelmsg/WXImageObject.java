// Stand-in for the WeChat open SDK's shared image (com.tencent.mm.opensdk.modelmsg).
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;
}
