package cn.lannenia.im.bean

import android.os.Parcelable
import com.lannenia.work.bean.IncomeBG
import kotlinx.parcelize.Parcelize

/**
 * 装扮
 *
 */
@Parcelize
class DressUp(
    var avatar_dress: String = "",                  // 头像挂件
    var chat_bubble_ios: String = "",               // IOS聊天气泡
    var chat_bubble_android: String = "",           // 安卓聊天气泡
    var income_animation: String? = "",             // 入场动画
    var income_animation_bg: String? = "",          // 入场背景动画
    var income_bg: IncomeBG? = null,                // 入场背景
    var trend_background: String = "",              // 用户详情背景
    var tail_light: String = "",                    // 尾灯
    var tail_light_height: Int = 0,                 // 尾灯高度
    var tail_light_width: Int = 0,                  // 尾灯宽度
    var entry_strip_animation: String = "",         // 入场条动画
    var income_animation_avatar: String? = "",      // 入场动画头像框url
    var income_animation_avatar_key: String? = ""   // 入场动画头像框key
) : Parcelable
