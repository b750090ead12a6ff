/*
 * Wraps one optional video info object, null when not given.
 */
package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.trend.VideoInfoBean

@Keep
class AIMusicMakeMVBodyBean(val video: VideoInfoBean?=null)
