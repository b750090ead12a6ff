package cn.ralvitor.image;

/**
 * The shared {@link ImageLoader} under the name the profile's medal and activity lists reach it by.
 */
public final class CommonNetImageLoader {

    private CommonNetImageLoader() {
    }

    public static ImageLoader getInstance() {
        return ImageLoader.instance;
    }
}
