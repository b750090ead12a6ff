// Stand-in for ExoMedia 4's television playback controls (Central serves only 5.x).
package com.devbrackets.android.exomedia.ui.widget.controls;

import android.content.Context;

public class VideoControlsTv extends VideoControls {

    public VideoControlsTv(Context context) {
        super(context);
    }
}
