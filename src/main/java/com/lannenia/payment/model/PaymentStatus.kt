/*
 * Holds the payment status strings and helpers that classify, check and normalize raw status
 * values. The classification helpers compare exact, case-sensitive strings, while normalize and
 * isValidStatus uppercase their input first.
 */
package com.lannenia.payment.model

/**
 * 支付状态常量定义
 * 统一管理所有支付状态类型
 */
object PaymentStatus {
    
    /** 支付创建状态 */
    const val CREATED = "CREATED"
    
    /** 支付成功状态 */
    const val PAYED = "PAYED"
    
    /** 支付取消状态 */
    const val CANCELED = "CANCELED"
    
    /** 支付失败状态 */
    const val FAIL = "FAIL"
    
    /** 退款中状态 */
    const val REFUNDING = "REFUNDING"
    
    /** 已退款状态 */
    const val REFUNDED = "REFUNDED"
    
    /** 退款失败状态 */
    const val REFUND_FAIL = "REFUND_FAIL"
    
    /**
     * 所有支持的支付状态
     */
    val ALL_STATUS = setOf(CREATED, PAYED, CANCELED, FAIL, REFUNDING, REFUNDED, REFUND_FAIL)
    
    /**
     * 检查状态是否为最终状态（不可再变更）
     */
    fun isFinalStatus(status: String?): Boolean {
        // CREATED and REFUNDING are not final; null or any string outside this set returns false.
        return status in setOf(PAYED, CANCELED, FAIL, REFUNDED, REFUND_FAIL)
    }
    
    /**
     * 检查状态是否成功
     */
    fun isSuccess(status: String?): Boolean {
        return status == PAYED
    }
    
    /**
     * 检查状态是否失败
     */
    fun isFailed(status: String?): Boolean {
        // Refund failures also count as failed; lowercase input such as "fail" returns false.
        return status == FAIL || status == REFUND_FAIL
    }
    
    /**
     * 检查状态是否取消
     */
    fun isCancelled(status: String?): Boolean {
        return status == CANCELED
    }
    
    /**
     * 标准化状态字符串
     */
    fun normalize(status: String?): String {
        // Null or unrecognized input falls back to CREATED, e.g. "paid" uppercases to "PAID" and
        // maps to PAYED, while "pending" becomes CREATED.
        return when (status?.uppercase()) {
            "CREATED" -> CREATED
            "PAYED", "PAID", "SUCCESS" -> PAYED
            "CANCELED", "CANCELLED", "CANCEL" -> CANCELED
            "FAIL", "FAILED", "FAILURE" -> FAIL
            "REFUNDING" -> REFUNDING
            "REFUNDED" -> REFUNDED
            "REFUND_FAIL", "REFUND_FAILED" -> REFUND_FAIL
            else -> CREATED
        }
    }
    
    /**
     * 验证状态是否有效
     */
    fun isValidStatus(status: String?): Boolean {
        // "payed" passes after uppercasing, but aliases such as "PAID" return false even though
        // normalize maps them; null returns false.
        return status?.uppercase() in ALL_STATUS
    }
}
