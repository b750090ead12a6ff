/*
 * Checked exception with an optional message, kept from shrinking by @Keep.
 */
package cn.lannenia.peanut.module.vip;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PayException extends Exception {
    public PayException(@Nullable String str) {
        super(str);
    }
}
