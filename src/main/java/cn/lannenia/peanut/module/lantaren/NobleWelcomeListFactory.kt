package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import java.util.LinkedList

/**
 * Function object that creates a new empty noble welcome list.
 */
object NobleWelcomeListFactory : Function0<LinkedList<IMWelcomeNobleBean>> {
    override fun invoke(): LinkedList<IMWelcomeNobleBean> {
        // Each call returns a new empty list.
        return LinkedList()
    }
}
