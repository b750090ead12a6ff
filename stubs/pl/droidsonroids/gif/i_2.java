// Stand-in for the obfuscated name (i_2) under which the app's code names android-gif-drawable's
// GifOptions: d sets the sample size (1 decodes at full size).
package pl.droidsonroids.gif;

public class i_2 {

    int sampleSize = 1;

    public void d(int sampleSize) {
        this.sampleSize = Math.max(1, sampleSize);
    }
}
