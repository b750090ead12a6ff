// Stand-in for ExoMedia 4's touch-screen playback controls (Central serves only 5.x).
package com.devbrackets.android.exomedia.ui.widget.controls;

import android.content.Context;

public class VideoControlsMobile extends VideoControls {

    public VideoControlsMobile(Context context) {
        super(context);
    }
}
