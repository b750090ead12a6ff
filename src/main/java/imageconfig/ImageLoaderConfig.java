package imageconfig;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that the image loader fetches with: the app's shared client, set at start.
 */
public class ImageLoaderConfig {

    public static volatile OkHttpClient client;
}
