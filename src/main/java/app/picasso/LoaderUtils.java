package app.picasso;

/**
 * Helpers shared by the image loader's classes: one string builder that they reuse.
 */
final class LoaderUtils {
    static final StringBuilder sharedBuilder = new StringBuilder();

    private LoaderUtils() {
    }
}
