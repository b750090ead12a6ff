/*
 * Holds one WebP loading animation URL, assigned in WebpUrls's static block after ImageUrls
 * initializes and read through the shared instance's getter.
 */
package app.anim;

import annotations.NonNull2;
import app.anim.ImageUrls;

public interface WebpAssets {
    public static final @NonNull2 WebpUrls urls = WebpUrls.instance;

    public static final class WebpUrls {
        public static final WebpUrls instance = new WebpUrls(0);

        public WebpUrls() {}

        public WebpUrls(int i) {}

        public final @NonNull2 String getLoadingUrl() {
            return loadingUrl;
        }

        /**
         * Blank final; the static block assigns it exactly once.
         */
        public static final @NonNull2 String loadingUrl;

        static {
            ImageUrls.INSTANCE.getClass();
            loadingUrl = "https://media.example/client-v2/common/anim/wz_matching_loading.webp";
        }
    }
}
