package app.player.listener;

/**
 * 播放器 Listener
 */
public interface PlayerListener extends SingListListener {
}
