// Stand-in for the ZEGO Express SDK's CDN config: the CDN address a stream is pulled from.
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    public String url;
}
