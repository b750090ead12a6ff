package config

import app.url.ImageUrls

/**
 * 客户端图片配置: the images of the song rooms that the app's CDN serves under its common paths.
 */
object AppConfig {

    /** 普通会员（俱乐部）标识 */
    @JvmStatic
    fun commonClubIcon(): String = ImageUrls.a.normalImgUrl + "club_common_icon.png"

    /** 高级会员（俱乐部）标识 */
    @JvmStatic
    fun advanceClubIcon(): String = ImageUrls.a.normalImgUrl + "club_advance_icon.png"

    /** 抢唱曲风选择页背景 */
    @JvmStatic
    fun getSongStyleBgUrl(): String = ImageUrls.a.normalImgUrl + "song_style_bg.png"
}
