/*
 * Extends the room danmu attachment for danmu sent to the whole server, with message type
 * "BARRAGE_WORLD". Gson fills in the display time, the speed and the like and corner styling
 * strings from their JSON keys. getDisplayTime falls back to a default when the value is not
 * positive. isSpecialDanMu tests the inherited nobelType for a marker text.
 */
package cn.lannenia.im.custom.danmu

import com.google.gson.annotations.SerializedName

/**
 * 全服发的弹幕
 */
class GlobalDanMuMessageAttachment : DanMuMessageAttachment() {
	companion object {
		/**
		 * Used both as the starting value of the display time and as its fallback.
		 */
		private const val DEFAULT_GLOBAL_DAN_MU_DISPLAY_TIME = 6000L
		const val BARRAGE_GLOBAL_SUFFIX = "BARRAGE_GLOBAL"//贵族弹幕前缀
	}

	/**
	 * Despite the key name, this value is returned by getDisplayTime as the display time.
	 */
	@SerializedName("speed_android")
	var globalDanmuDisplayTime: Long = DEFAULT_GLOBAL_DAN_MU_DISPLAY_TIME

	@SerializedName("speed_ios")
	var speed: Double = 1.0

	/** 弹幕点赞样式 正常*/
	@SerializedName("like_status_normal")
	var likeStatusNormal: String? = ""

	/** 弹幕点赞样式 高光*/
	@SerializedName("like_status_high")
	var likeStatusHigh: String? = ""

	/** 弹幕点赞图标*/
	@SerializedName("like_icon")
	var likeIcon: String? = ""

	@SerializedName("like_text")
	var likeText: String? = ""

	@SerializedName("like_text_color")
	var likeTextColor: String? = ""

	@SerializedName("noble_bg")
	var nobleBg: String? = ""

	@SerializedName("left_top_corner")
	var leftTopCorner: String? = ""

	@SerializedName("left_bottom_corner")
	var leftBottomCorner: String? = ""

	@SerializedName("center_bottom_corner")
	var centerBottomCorner: String? = ""

	@SerializedName("right_bottom_corner")
	var rightBottomCorner: String? = ""

	@SerializedName("center_top_corner")
	var centerTopCorner: String? = ""

	override fun getDisplayTime(): Long {
		// Any value of 0 or below falls back to the default, so -500 gives 6000 and 3000 stays
		// 3000.
		return globalDanmuDisplayTime.takeIf { it > 0 } ?: DEFAULT_GLOBAL_DAN_MU_DISPLAY_TIME
	}

	override fun getMsgType(): String {
		return "BARRAGE_WORLD"
	}

	override fun isGlobal(): Boolean {
		return true
	}

	fun isSpecialDanMu(): Boolean {
		// The marker may appear anywhere in nobelType, not only at its end: "X_BARRAGE_GLOBAL_1"
		// gives true, while null or "" gives false.
		return !nobelType.isNullOrEmpty() && (nobelType?.contains(BARRAGE_GLOBAL_SUFFIX) == true)
	}
}
