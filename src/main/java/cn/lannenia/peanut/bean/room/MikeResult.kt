package cn.lannenia.peanut.bean.room

import androidx.annotation.Keep

/**
 * 麦克风操作（开关麦、静音）的结果；成功与否由响应本身表示，不带字段
 */
@Keep
class MikeResult
