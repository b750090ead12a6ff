package events

import cn.lannenia.peanut.bean.RoomMusic

/**
 * Posted when the room's background music starts a track.
 */
class MusicChangedEvent(val music: RoomMusic)
