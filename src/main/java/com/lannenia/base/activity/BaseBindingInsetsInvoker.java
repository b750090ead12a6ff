/*
 * Adapts a two-argument Kotlin function to BaseBindingActivity.handleImeInsets: the first argument
 * is the view, the second the insets, which are returned unchanged.
 */
package com.lannenia.base.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function2;

public final class BaseBindingInsetsInvoker implements Function2 {
    public final BaseBindingActivity activity;

    public BaseBindingInsetsInvoker(BaseBindingActivity baseBindingActivity) {
        this.activity = baseBindingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WindowInsetsCompat windowInsetsCompat = (WindowInsetsCompat) obj2;
        BaseBindingActivity.handleImeInsets(this.activity, (View) obj, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
