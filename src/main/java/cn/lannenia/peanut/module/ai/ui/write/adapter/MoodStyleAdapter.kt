/*
 * Shows mood options with the shared config binding and the item_ai_config layout.
 */
package cn.lannenia.peanut.module.ai.ui.write.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AIBaseConfig

class MoodStyleAdapter(list: List<AIBaseConfig>?) : AIConfigBaseAdapter(R.layout.item_ai_config, list)
