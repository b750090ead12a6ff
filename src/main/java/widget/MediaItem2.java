package widget;

/**
 * The path is typed Object, so callers check its actual type.
 */
public interface MediaItem2 {

    /**
     * @return 文件路径
     */
    Object getUrlPath();

    /**
     * @return 是否为视频
     */
    boolean isVideo();
}
