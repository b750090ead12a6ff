/*
 * Checked exception carrying an optional message; @Keep stops code shrinking from removing or
 * renaming it.
 */
package cn.lannenia.peanut.module.vip;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PayActivityResultException extends Exception {
    public PayActivityResultException(@Nullable String str) {
        super(str);
    }
}
