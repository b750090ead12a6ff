package event

/**
 * 歌单排序变化: posted when the user has reordered the song forms, so the profile's song page
 * reloads them.
 */
class SingSortChangedEvent
