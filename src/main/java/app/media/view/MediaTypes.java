package app.media.view;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * This utility class provides a simple helper for classifying special media types.
 *
 */
public final class MediaTypes {

    /**
     * Classifies a URL using the file's extension.
     */
    public static String getMediaType(final String url, final boolean isGraffiti) {
        String path = "";
        if (url != null) {
            try {
                String rawPath = new URI(url).getRawPath();
                if (rawPath != null) {
                    path = rawPath.toLowerCase(Locale.ROOT);
                }
            } catch (URISyntaxException ignored) {
            }
        }
        if (path.endsWith(".mp4")) {
            return "mp4";
        } else if (path.endsWith(".json")) {
            return "lottie";
        } else if (isGraffiti) {
            return "graffiti";
        } else if (path.endsWith(".pag")) {
            return "pag";
        } else {
            return "svga";
        }
    }

}  // end class MediaTypes
