package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 入场背景（装扮里的 income_bg）；进房欢迎条的背景图取自等级与特权配置，这里不带字段。
 */
@Parcelize
class IncomeBG : Parcelable
