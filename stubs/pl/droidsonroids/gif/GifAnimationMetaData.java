// Stand-in for android-gif-drawable's GifAnimationMetaData (its native decoder doesn't load here), under
// the obfuscated field names the app's code reads: a GIF file's width (e) and height (d), from its header
// read by Glide's served GIF header parser.
package pl.droidsonroids.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class GifAnimationMetaData {

    public final int e;
    public final int d;

    public GifAnimationMetaData(File file) throws IOException {
        GifHeader header = new GifHeaderParser().setData(Files.readAllBytes(file.toPath())).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK) {
            throw new IOException("Not a readable GIF: " + file);
        }
        e = header.getWidth();
        d = header.getHeight();
    }
}
