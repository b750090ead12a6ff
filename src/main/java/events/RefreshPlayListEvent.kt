package events

/**
 * 房间播放列表有变化（曲库里加了歌），播放列表页重新加载
 */
class RefreshPlayListEvent
