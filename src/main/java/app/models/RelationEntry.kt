package app.models

import cn.lannenia.peanut.bean.RelationBean

/**
 * 关系信息
 */
class RelationEntry(var relation: RelationBean, var uid: Long)
