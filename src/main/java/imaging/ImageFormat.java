package imaging;

/**
 * The picture formats the album can show, by MIME type.
 */
public enum ImageFormat {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp");

    public final String mimeType;

    ImageFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
