// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served by the registry): a
// movie's view box, frame rate and frame count, from an SVGA 2 MovieEntity or an SVGA 1 movie spec.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONObject;

import java.io.File;

public class SVGAVideoEntity extends e_2 {

    private final File cacheDir;

    public SVGAVideoEntity(MovieEntity movie, File cacheDir) {
        this(movie, cacheDir, 0, 0);
    }

    public SVGAVideoEntity(MovieEntity movie, File cacheDir, int frameWidth, int frameHeight) {
        this.cacheDir = cacheDir;
        if (movie != null) {
            d = new SVGARect(0, 0, movie.viewBoxWidth, movie.viewBoxHeight);
            if (movie.fps > 0) {
                e = movie.fps;
            }
            f = movie.frames;
        }
    }

    public SVGAVideoEntity(JSONObject json, File cacheDir) {
        this(json, cacheDir, 0, 0);
    }

    public SVGAVideoEntity(JSONObject json, File cacheDir, int frameWidth, int frameHeight) {
        this.cacheDir = cacheDir;
        JSONObject movie = json == null ? null : json.optJSONObject("movie");
        if (movie != null) {
            JSONObject viewBox = movie.optJSONObject("viewBox");
            if (viewBox != null) {
                d = new SVGARect(0, 0, viewBox.optDouble("width", 0), viewBox.optDouble("height", 0));
            }
            e = movie.optInt("fps", 20);
            f = movie.optInt("frames", 0);
        }
    }

    public SVGARect getVideoSize() {
        return d;
    }

    public int getFPS() {
        return e;
    }

    public int getFrames() {
        return f;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** Releases the movie's sounds; the entity keeps its size and frames. */
    public void c() {
        h = java.util.Collections.emptyList();
    }
}
