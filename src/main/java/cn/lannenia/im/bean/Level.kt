package cn.lannenia.im.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 等级（财富等级、魅力等级）
 */
@Parcelize
class Level(
    @JvmField var level: Int = 0,                       // 等级
    @JvmField var title_icon: String? = null,           // 等级称号图标
    @JvmField var privilege_icon: String? = null,       // 等级图标
    @JvmField var privilege_bg_small: String? = null,   // 我的页等级背景
    @JvmField var income_bg_icon: String? = null,       // 收入榜背景
    @JvmField var jump_url: String? = null              // 等级详情页
) : Parcelable, Serializable
