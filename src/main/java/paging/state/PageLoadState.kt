/*
 * Sealed states for loading a single page, each keeping its page number; a success may hold a null
 * list bean.
 */
package paging.state

import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean

sealed class PageLoadState {
    data class LoadingState(val page: Int) : PageLoadState()
    data class SuccessState(val page: Int, val result: SelteDexBaseListBean?) : PageLoadState()
    data class ErrorState(val page: Int, val throwable: Throwable) : PageLoadState()
}
