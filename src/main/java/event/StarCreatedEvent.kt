package event

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

/**
 * 星球创建成功：server 为新建的星球，isCreator 为 true 时由当前用户创建
 */
class StarCreatedEvent(val server: QChatStarInfoBean?, val isCreator: Boolean)
