/*
 * Immutable snapshot of a member list: the members, a permissions bean, and flags for loading,
 * operating, paging, errors and exit. The defaults describe an empty, uninitialized state.
 */
package app.veltaria

import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMemberBean
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMembersBean

data class VeltaRiaMembersState(
    val members: List<VeltaRiaMemberBean> = emptyList(),
    val permissions: VeltaRiaMembersBean? = null,
    val initialized: Boolean = false,
    val loading: Boolean = false,
    val operating: Boolean = false,
    val hasNext: Boolean = false,
    val error: Throwable? = null,
    val exited: Boolean = false,
)
