// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served by the registry): the
// parser (c_2) with the callback that hands an SVGAVideoEntity.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

/**
 * Each ParseCompletion is wrapped as a c_3, and the decoding runs in c_2. The shared parser has no
 * context until init, and decodeFromAssets called before that only reports onError.
 */
public class SVGAParser extends c_2 {

    public static final Companion Companion = new Companion();

    public SVGAParser(Context context) {
        super(context);
    }

    public static SVGAParser shareParser() {
        return (SVGAParser) h;
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return SVGAParser.shareParser();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static c_3 adapt(ParseCompletion callback) {
        return callback == null ? null : new c_3() {
            @Override
            public void onComplete(e_2 videoItem) {
                callback.onComplete((SVGAVideoEntity) videoItem);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        };
    }

    public void init(Context context) {
        E(context);
    }

    public void L(String name, ParseCompletion callback) {
        L(name, adapt(callback));
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        L(name, adapt(callback));
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        y(url, adapt(callback), null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, adapt(callback), closeInputStream);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, adapt(callback), false);
    }
}
