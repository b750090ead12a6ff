package app.models

import cn.lannenia.peanut.bean.RelationBean

/**
 * 关注某人后通知列表和个人页更新关注按钮；relation 是关注后的关系
 */
class FollowEvent(val uid: Long, val relation: RelationBean? = null)
