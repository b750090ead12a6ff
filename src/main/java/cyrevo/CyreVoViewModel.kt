package cyrevo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import anchor.guide.CyreVoGuideManager
import cn.lannenia.peanut.module.cyrevo.model.CyreVoGuideConfig
import anchor.model.GrowthType

/**
 * All state lives in CyreVoGuideManager; guideConfig is read from the manager once, when
 * this view model is created.
 */
class CyreVoViewModel : ViewModel() {

    val guideConfig: LiveData<CyreVoGuideConfig?> = CyreVoGuideManager.guideConfig

    fun getCurrentConfig(): CyreVoGuideConfig? = CyreVoGuideManager.getCurrentConfig()

    /**
     * True when the manager reports the task of this type as completed.
     */
    fun isTypeEnabled(type: GrowthType): Boolean = CyreVoGuideManager.isTaskCompleted(type)

    fun trigger(type: GrowthType) {
        // 触发任务完成
        CyreVoGuideManager.completeTask(type)
    }

}
