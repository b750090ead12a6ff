/*
 * Describes the layout of the payment dialog that hosts a WebView. Its size is given as fractions
 * of the screen, along with gravity, cancel behaviour, corner radius, backdrop alpha and an
 * optional WebViewConfig. Because it is Parcelable, a whole config can be put in a Bundle or
 * Intent. The class does not check the documented 0.0–1.0 ranges. Its companion factories return
 * presets that differ only in ratios, gravity and corner radius.
 */
package com.lannenia.payment.model

import android.os.Parcelable
import android.view.Gravity
import kotlinx.parcelize.Parcelize

/**
 * 支付配置类
 * 支持自定义 WebView 容器的各种显示属性，使用屏幕比例而非固定像素
 */
@Parcelize
data class PaymentConfig(
    /**
     * WebView 容器宽度比例 (0.0 - 1.0)
     * 1.0 表示全屏宽度，0.8 表示屏幕宽度的80%
     */
    val widthRatio: Float = 1.0f,

    /**
     * WebView 容器高度比例 (0.0 - 1.0)
     * 1.0 表示全屏高度，0.67 表示屏幕高度的67%
     */
    val heightRatio: Float = 0.67f,

    /**
     * Dialog 的 gravity
     * Gravity.CENTER 表示居中，Gravity.BOTTOM 表示底部，Gravity.TOP 表示顶部
     */
    val gravity: Int = Gravity.BOTTOM,

    /**
     * 是否允许取消
     */
    val cancelable: Boolean = true,

    /**
     * 是否允许点击外部取消
     */
    val cancelableOnTouchOutside: Boolean = true,

    /**
     * 圆角半径
     */
    val cornerRadius: Float = 8f,

    /**
     * 背景遮罩透明度 (0.0 - 1.0)
     */
    val backgroundAlpha: Float = 0.5f,

    /**
     * WebView 配置
     */
    val webViewConfig: WebViewConfig? = null
) : Parcelable {

    /**
     * Fields a factory leaves out keep their constructor defaults. For example, every preset stays
     * cancelable, with backdrop alpha 0.5 and no WebViewConfig.
     */
    companion object {
        /**
         * 创建默认配置（底部弹窗样式）
         */
        fun createDefault(): PaymentConfig {
            return PaymentConfig()
        }

        /**
         * 创建全屏Dialog配置
         */
        fun createFullscreen(): PaymentConfig {
            // This is the only preset with zero corner radius; with both ratios at 1.0 there are
            // no visible edges to round.
            return PaymentConfig(
                widthRatio = 1.0f,
                heightRatio = 1.0f,
                gravity = Gravity.CENTER,
                cornerRadius = 0f
            )
        }

        /**
         * 创建支付宝风格配置（底部弹出）
         */
        fun createAlipayConfig(): PaymentConfig {
            // The Alipay, WeChat and bottom-dialog presets differ only in heightRatio: 0.8, 0.75
            // and 0.6. All three use radius 16 and default full width.
            return PaymentConfig(
                heightRatio = 0.8f,
                gravity = Gravity.BOTTOM,
                cornerRadius = 16f
            )
        }

        /**
         * 创建微信风格配置（底部弹出）
         */
        fun createWeChatConfig(): PaymentConfig {
            return PaymentConfig(
                heightRatio = 0.75f,
                gravity = Gravity.BOTTOM,
                cornerRadius = 16f
            )
        }

        /**
         * 创建底部Dialog配置
         */
        fun createBottomDialog(): PaymentConfig {
            return PaymentConfig(
                heightRatio = 0.6f,
                gravity = Gravity.BOTTOM,
                cornerRadius = 16f
            )
        }

        /**
         * 创建小窗口配置
         */
        fun createSmallWindow(): PaymentConfig {
            // This is the only preset with widthRatio below 1.0, which gives a centered window at
            // 80% of screen width and 50% of screen height.
            return PaymentConfig(
                widthRatio = 0.8f,
                heightRatio = 0.5f,
                gravity = Gravity.CENTER,
                cornerRadius = 12f
            )
        }
    }
}
