package cn.lannenia.peanut.module.vip;

import androidx.annotation.Keep;

/**
 * Reported when the user cancels a payment.
 */
@Keep
public final class PayCancelException extends Exception {
    public PayCancelException() {
        super("pay cancelled");
    }
}
