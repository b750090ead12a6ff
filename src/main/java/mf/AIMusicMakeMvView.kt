package mf

import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBean
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBodyBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The AI song's MV page: the song's model info, the MV request's and the save's outcomes.
 */
interface AIMusicMakeMvView : BaseView<ActivityEvent> {

    fun onGetModelInfoSuccess(bean: AIMusicMakeMVBean?)

    fun onGetModelInfoFailed(tips: String?)

    /** type: the model tab the MV was asked for. */
    fun onPostModelMVSuccess(type: String, modelBean: AIMusicMakeMVBodyBean?)

    fun onPostModelMVFailed(type: String, msg: String?, code: String)

    fun onSaveModelMVSuccess()

    fun onSaveModelMVFailed(msg: String?)
}
