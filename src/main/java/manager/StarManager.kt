/*
 * Keeps the current star's info and visitor flag in process-wide fields that each setter
 * overwrites and the getters read back.
 */
package manager

import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

/**
 * 当前进入的星球：星球信息和访客标记（1 访客，0 成员，-1 不在星球里）
 */
object StarManager {

    private var starInfo: QChatStarInfoBean? = null
    /**
     * Stays -1 until setVisitor runs.
     */
    private var visitorFlag: Int = -1

    @JvmStatic
    fun saveStarInfo(info: QChatStarInfoBean?) {
        starInfo = info
    }

    /** 没有星球时为 0 */
    @JvmStatic
    fun currentStarId(): Long = starInfo?.server_id ?: 0L

    @JvmStatic
    fun visitor(): Int = visitorFlag

    @JvmStatic
    fun setVisitor(visitor: Int) {
        visitorFlag = visitor
    }
}
