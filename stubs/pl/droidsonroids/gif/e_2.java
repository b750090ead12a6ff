// Stand-in for the obfuscated name (e_2) under which the app's code names android-gif-drawable's
// GifDrawable; the builder (f_2) makes these.
package pl.droidsonroids.gif;

import java.io.IOException;

public class e_2 extends GifDrawable {

    e_2(byte[] data, int sampleSize) throws IOException {
        super(data, sampleSize);
    }
}
