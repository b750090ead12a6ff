package videocover;

/**
 * A video cover that {@link CoverEngine} made: the image file it wrote.
 */
public class CoverResult {
    private final String coverPath;

    public CoverResult(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
