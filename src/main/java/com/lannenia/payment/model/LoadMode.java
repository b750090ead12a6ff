package com.lannenia.payment.model;

/**
 * 支付页面打开方式
 */
public enum LoadMode {
    /**
     * There are only two values, so code that switches on them must handle both.
     */
    ACTIVITY,   // Activity
    DIALOG      // Dialog弹窗
}
