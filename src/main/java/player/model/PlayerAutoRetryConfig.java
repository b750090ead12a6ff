/*
 * Subclasses the SDK's NEAutoRetryConfig without adding state; the int constructor ignores its
 * argument.
 */
package player.model;

import com.netease.neliveplayer.sdk.model.NEAutoRetryConfig;

public class PlayerAutoRetryConfig extends NEAutoRetryConfig {
    public PlayerAutoRetryConfig() {
    }

    public PlayerAutoRetryConfig(int marker) {
    }
}
