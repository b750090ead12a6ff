// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): the auth
// page's ImageView, which ignores a second click that comes too soon after the first.
package com.netease.nis.quicklogin.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FastClickImageView extends ImageView {

    private static final long MIN_CLICK_INTERVAL_MS = 500;

    private long lastClickAt;

    public FastClickImageView(Context context) {
        super(context);
    }

    public FastClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickAt < MIN_CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickAt = now;
        return super.performClick();
    }
}
