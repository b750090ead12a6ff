package app.player.listener;

/**
 * 歌单列表 Listener
 */
public interface PlaylistSingListener extends SingListListener {
}
