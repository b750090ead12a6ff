package cn.ralvitor.image;

/**
 * The app's shared image loader under the name the chat rows, banners and dialogs reach it by:
 * getInstance() hands out the one ImageLoader.
 */
public final class ImageManager {

    private ImageManager() {
    }

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }

    /** The same loader, under the name the room rows and the supply station reach it by. */
    public static ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }
}
