// Stand-in for the obfuscated name (f_2) under which the app's code names android-gif-drawable's
// GifDrawableBuilder: f names the GIF file, q hands the options, s the sample size, a reads the file and
// builds the drawable (an IOException when it is not a readable GIF).
package pl.droidsonroids.gif;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class f_2 {

    private File file;
    private int sampleSize = 1;

    public f_2(int unused) {
    }

    public f_2 f(File file) {
        this.file = file;
        return this;
    }

    public f_2 q(i_2 options) {
        sampleSize = options.sampleSize;
        return this;
    }

    public f_2 s(int sampleSize) {
        this.sampleSize = Math.max(1, sampleSize);
        return this;
    }

    public e_2 a() throws IOException {
        if (file == null) {
            throw new IOException("No GIF source");
        }
        return new e_2(Files.readAllBytes(file.toPath()), sampleSize);
    }
}
