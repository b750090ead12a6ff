package app.seltedex

import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexInfoBean

object SelteDexHolder {

    private var selteDex: SelteDexBean? = null

    /**
     * Does nothing while no hall is held. Call setSelteDex first, or this info is dropped.
     */
    fun setSelteDexInfo(selteDexInfo: SelteDexInfoBean) {
        selteDex?.let {
            it.selteDexInfo = selteDexInfo
        }
    }

    fun setSelteDex(selteDex: SelteDexBean?) {
        SelteDexHolder.selteDex = selteDex
    }

    fun getSelteDex(): SelteDexBean? {
        return selteDex
    }

    fun clearSelteDex() {
        selteDex = null
    }

    fun hasSelteDex() = getSelteDex() != null

    /**
     * False both when no hall is held and when the held hall has no info.
     */
    fun hasSelteDexInfo() = getSelteDex()?.selteDexInfo != null


}
