package app.models

import cn.lannenia.peanut.module.ai.bean.AIPraiseOrCollectBody

/**
 * 点赞或收藏参数实体
 */
class AIPraiseOrCollectParams(var body: AIPraiseOrCollectBody, var type: String, var enabled: Boolean = true)
