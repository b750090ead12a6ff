// Part of the stand-in for the alpha video player (com.ss.ugc.android.alpha_player): how the
// video is fitted into its view.
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    ScaleAspectFitCenter,
    ScaleAspectFill,
    BottomFit
}
