package cn.lannenia.peanut.bean

import androidx.annotation.Keep

/**
 * 房间语音转文字结果
 */
@Keep
class LantaRenAudioTransformTextResp
