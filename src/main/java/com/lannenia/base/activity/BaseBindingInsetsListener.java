/*
 * Window-insets listener that passes each view and its insets to
 * BaseBindingActivity.handleWindowInsets and returns the insets unconsumed; the int constructor
 * ignores its argument.
 */
package com.lannenia.base.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BaseBindingInsetsListener implements OnApplyWindowInsetsListener {
    public BaseBindingInsetsListener() {
    }

    public BaseBindingInsetsListener(int i) {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BaseBindingActivity.handleWindowInsets(view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
