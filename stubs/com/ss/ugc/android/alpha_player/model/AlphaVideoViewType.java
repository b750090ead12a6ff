// Part of the stand-in for the alpha video player (com.ss.ugc.android.alpha_player): the view
// that shows the video.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
