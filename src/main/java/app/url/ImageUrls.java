/*
 * Builds resource base URLs by appending fixed paths to two host prefixes, b and c. The getters
 * keep no state and return a new concatenation on each call, reached through the shared instance
 * a.
 */
package app.url;

import f41.l_2;

/**
 * 图片资源URL管理
 * 集中管理所有图片和动画资源的基础URL
 */
public final class ImageUrls {
    public ImageUrls() {
    }

    @l_2
    public static final String b = "https://files.example/client/";

    @l_2
    public static final String c = "https://static.example/";

    @l_2
    public static final ImageUrls a = new ImageUrls(0);

    @l_2
    public final String getHwAnimBaseUrl() {
        return c + "client-v2/common/anim/";
    }

    @l_2
    public final String getAnimationUrl() {
        return b + "animation/";
    }

    @l_2
    public final String getNormalImgUrl() {
        return b + "normalImg/";
    }

    @l_2
    public final String getCommonUrl() {
        return c + "client-v2/common/";
    }

    @l_2
    public final String getZhCnAnimUrl() {
        return c + "client-v2/common/zh-cn/anim/";
    }

    @l_2
    public final String getLocalizedAnimFormatUrl() {
        // %1$s is filled by String.format's first argument; for example, "en" gives c followed by
        // client-v2/common/en/anim/.
        return c + "client-v2/common/%1$s/anim/";
    }

    @l_2
    public final String getLocalizedBaseFormatUrl() {
        return c + "client-v2/common/%1$s/";
    }

    public ImageUrls(int i) {
    }
}
