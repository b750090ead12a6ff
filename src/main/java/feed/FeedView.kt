/*
 * Each generic load callback either does nothing (onLoadSuccess, onLoadFailed, onEmpty) or casts
 * its Result<Any> to one concrete payload type and hands it to a typed callback. Generics are
 * erased, so these casts always succeed at runtime. A wrong payload only fails later, with a
 * ClassCastException, where the typed callback reads the value.
 */
package feed

import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import app.mvp.BasePresenter
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationInfo
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetSynthesisInfo
import cn.lannenia.peanut.module.petv2.bean.PetTaskClaim
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 * The pet presenter's results go on, unless overridden, to the pet home page's named callbacks.
 */
@Suppress("UNCHECKED_CAST")
interface FeedView : BasePresenter<ChatData> {
    /**
     * Whatever its name suggests, this forwards a task-claim result and does not mark the start of
     * a load.
     */
    fun onLoadStart(chatData: Result<Any>) = onTaskClaimResult(chatData as Result<PetTaskClaim>)
    fun onLoadSuccess(chatData: Result<Any>) {}
    fun onLoadFailed(chatData: Result<Any>) {}
    fun onRefresh(chatData: Result<Any>) = onPetSynthesisResult(chatData as Result<PetSynthesisInfo>)
    fun onLoadMore(chatData: Result<Any>) = onPetHomeInfoResult(chatData as Result<PetV2HomeBean>)
    fun onEmpty(chatData: Result<Any>) {}
    /**
     * The feed type passes through unchanged, so the typed callback can tell which feed the result
     * belongs to.
     */
    fun onFeedTypeChanged(chatData: Result<Any>, feedType: String) =
        onFeedResult(chatData as Result<PetFeedResultBean>, feedType)
    fun onDataChanged(chatData: Result<Any>) = onPetHomeBgInfoResult(chatData as Result<HomeDecorationInfo>)

    fun onTaskClaimResult(result: Result<PetTaskClaim>) {}
    fun onPetSynthesisResult(result: Result<PetSynthesisInfo>) {}
    fun onPetHomeInfoResult(result: Result<PetV2HomeBean>) {}
    fun onFeedResult(result: Result<PetFeedResultBean>, feedType: String) {}
    fun onPetHomeBgInfoResult(result: Result<HomeDecorationInfo>) {}
    /**
     * No generic callback in this interface forwards to these three, so they run only when called
     * directly.
     */
    fun onPetAdoptResult(result: Result<Any>) {}
    fun onPetSettingResult(result: Result<Any>) {}
    fun onPetRecordResult(result: Result<Any>) {}
}
