// Stand-in for the WeChat open SDK's shared web page (com.tencent.mm.opensdk.modelmsg).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
