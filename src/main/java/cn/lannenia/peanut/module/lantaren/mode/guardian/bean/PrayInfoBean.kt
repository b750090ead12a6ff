package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import androidx.annotation.Keep

/**
 * 守护兽祈福信息（ApiUrls.PRAY_INFO_URL 的返回）
 */
@Keep
class PrayInfoBean
