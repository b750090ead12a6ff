// Stand-in for ExoMedia 4's playback controls view (Central serves only 5.x): the base of the mobile and
// TV controls, laid over a VideoView.
package com.devbrackets.android.exomedia.ui.widget.controls;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class VideoControls extends FrameLayout {

    protected VideoControls(Context context) {
        super(context);
    }
}
