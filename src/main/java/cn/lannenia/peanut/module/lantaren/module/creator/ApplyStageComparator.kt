package cn.lannenia.peanut.module.lantaren.module.creator

import cn.lannenia.peanut.bean.LantaRenBgBean

// Orders backgrounds whose applyStage is 1 ahead of the others.
class ApplyStageComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val applyStage1 = (b as LantaRenBgBean).applyStage == 1
        val applyStage2 = (a as LantaRenBgBean).applyStage == 1
        // Arguments are swapped so true sorts before false: applyStage 1 items come first, ties
        // return 0.
        return compareValues(applyStage1, applyStage2)
    }
}
