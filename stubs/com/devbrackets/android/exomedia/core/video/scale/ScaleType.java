// Stand-in for ExoMedia 4's video scale types (Central serves only 5.x): how the video fills its view.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    FIT_XY,
    NONE
}
