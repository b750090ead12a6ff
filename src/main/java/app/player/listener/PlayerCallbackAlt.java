/*
 * Extends AudioPlayerCallback without new abstract methods; a nested class exposes a static
 * dispatchAltEvent helper.
 */
package app.player.listener;

import org.jetbrains.annotations.NotNull;

public interface PlayerCallbackAlt extends AudioPlayerCallback {
    final class PlayerCallbackAltDefaults {
        public static void dispatchAltEvent(@NotNull PlayerCallbackAlt target, @NotNull Object event) {
            // 空实现
        }
    }
}
