package com.lannenia.payment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 支付结果模型
 * 使用 @Parcelize 自动生成 Parcelable 实现
 */
@Parcelize
data class PaymentResult(
    /**
     * 支付状态，参考 [PaymentStatus]
     */
    val status: String,

    /**
     * 响应数据
     */
    val responseData: String? = null,

    /**
     * 状态描述信息
     */
    val message: String? = null,

    /**
     * 错误代码
     */
    val errorCode: String? = null,

    /**
     * 扩展数据，可存储额外键值对
     */
    val extraData: Map<String, String>? = null
) : Parcelable
