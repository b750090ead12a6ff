// Stand-in for the obfuscated name (e_2) under which the app's code names SVGAPlayer's video entity
// (SVGAPlayer is not served by the registry): anti-aliasing (b), a movie's view box (d), frame rate (e), frame count (f)
// and audio list (h).
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

import java.util.Collections;
import java.util.List;

public class e_2 {
    /** Draws the movie anti-aliased. */
    public boolean b = true;
    /** The movie's view box. */
    public SVGARect d = new SVGARect(0, 0, 0, 0);
    /** Frames a second. */
    public int e = 20;
    /** Frames in the movie. */
    public int f;
    /** The movie's sounds; an empty list plays none. */
    public List<?> h = Collections.emptyList();
}
