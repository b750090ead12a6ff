package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep
import java.util.ArrayList
import java.util.HashMap

/**
 * 游戏中题目数据
 */
@Keep
class TruthInfoBean(
         val gift_id: Long? = 0L,                                   // 礼物id
         val mike_map: HashMap<String, MikeInfoBean>? = null,       // 麦位数据
         val truth_questions: ArrayList<QuestionInfoBean>? = null,  // 真心话题目
         val dare_questions: ArrayList<QuestionInfoBean>? = null    // 冒险题目
)
