package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

/**
 * The KTV part of a free gift's request body (SendKTVFreeGiftBody.ktv_param). No field is set yet.
 */
@Keep
class KtvParamBean
