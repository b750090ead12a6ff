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
}
