package app.h5game

import briratro.WebViewConfig2

/*
 *
 * 配置说明：
 * 1. gameId: 游戏唯一标识
 * 2. gameName: 游戏显示名称
 * 3. gameUrl: 游戏URL
 * 4. allowedHosts: 白名单域名
 * 5. priority: 优先级
 * 6. scale: 游戏缩放比例
 * 7. webViewConfig: WebView配置
 * 8. h5GameJsBridgeFactory: 与原生通信的JS桥接
 * 9. callbackFactory: 与原生通信的回调
 */

class GameConfig2 constructor(
    val gameId: String,
    val gameName: String,
    val gameUrl: String,
    /* 白名单域名 */
    val allowedHosts: String,
    /* 优先级 */
    val priority: Int = 0,
    /* 游戏缩放比例 */
    val scale: Float = 1f,
    /* 横竖屏类型 */
    val orientationType: Int = 0,
    /* 游戏页面比例 */
    val gamePageRatio: Float = 0f,
    /* 加载页URL（可选） */
    val loadingUrl: String? = null,
    /* 游戏版本号（可选） */
    val version: String? = null,
    /* WebView配置 */
    val webViewConfig: WebViewConfig2,
    /* 与原生通信的JS桥接 */
    val h5GameJsBridgeFactory: GameInstanceProvider,
    /* 与原生通信的回调 */
    val callbackFactory: GameProvider

)
