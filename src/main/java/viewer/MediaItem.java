/*
 * Public mutable fields with no checks, holding Java's defaults until set: null strings and index
 * 0.
 */
package viewer;

/**
 * 大图查看器的一页：图片地址，是视频时再带视频地址，以及它在传入列表里的位置。
 */
public class MediaItem {
    public String imageUrl;
    public String videoUrl;
    public int index;
}
