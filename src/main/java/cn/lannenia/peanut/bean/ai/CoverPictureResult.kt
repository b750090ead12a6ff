package cn.lannenia.peanut.bean.ai

/**
 * An AI-made cover picture for a cover version.
 */
class CoverPictureResult(val song_cover: String? = null)
