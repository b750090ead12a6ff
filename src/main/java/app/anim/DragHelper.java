/*
 * Exposes one remote MP4 address through a nested holder: as a static constant, through a getter
 * on the shared instance, or through the interface alias below.
 */
package app.anim;

import annotations.NonNull2;

public interface DragHelper {

    /**
     * Remote video URL for the tree hole home screen.
     */
    final class DraveNoHomeUrls {

        public final static DraveNoHomeUrls INSTANCE = new DraveNoHomeUrls();

        @NonNull2
        public final String getDraveNoHomeVideo() {
            return draveNoHomeVideo;
        }

        public DraveNoHomeUrls() {
        }

        @NonNull2
        public final static String draveNoHomeVideo = "https://media.example/client-v2/common/anim/ani_tree_hole_home.mp4";
    }

    @NonNull2
    public static final DraveNoHomeUrls TREE_HOLE_HOME_URLS = DraveNoHomeUrls.INSTANCE;

}
