/*
 * Groups string constants that name pet display positions. The class only wraps a companion, so
 * callers use the constants without creating instances.
 */
package cn.lannenia.peanut.bean

/**
 * Description: 宠物展示位置
 */
class PetFloatPositionType {
    companion object {
        /**
         * 我的界面
         */
        const val MY = "MY"

        /**
         * 广场
         */
        const val PLAZA = "PLAZA"

        /**
         * 私信
         */
        const val MESSAGE = "MESSAGE"

        /**
         * 交友
         */
        const val FRIEND = "FRIEND"

        /**
         * 房间
         */
        const val PARTY = "PARTY"

        /**
         * 房间内
         */
        const val IN_ROOM = "IN_ROOM"
    }
}
