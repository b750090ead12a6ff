/*
 * Sealed states of one page load, each tagged with its page number; success carries a nullable
 * list bean.
 */
package paging.state

import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean

sealed class LoadState {
    data class LoadingState(val page: Int) : LoadState()
    data class SuccessState(val page: Int, val result: SelteDexBaseListBean?) : LoadState()
    data class ErrorState(val page: Int, val throwable: Throwable) : LoadState()
}
