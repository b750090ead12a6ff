package contract

import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.bean.ai.AISongCoverDetail
import cn.lannenia.peanut.bean.ai.CoverLike
import cn.lannenia.peanut.bean.ai.CoverPictureResult
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The cover version page: each request's outcome. The write config and the made song come as the
 * result bean or the Throwable of a failure.
 */
interface AICoverView : BaseView<FragmentEvent> {

    fun onSongDetailLoaded(result: Result<AISongCoverDetail>)

    fun onCoverPictureResult(result: Result<CoverPictureResult>)

    fun onWriteResult(result: Any)

    fun onGenerateSuccess(result: Any)

    fun onCostLoaded(result: Result<AICost>)

    fun onLikeResult(result: Result<CoverLike>)
}
