/*
 * Drives the room attack screen for a RoomAttackListener: loading the attack home info, attacking
 * a room and choosing the pet to fight with. Every request keeps its subscription in one
 * CompositeDisposable that clear empties. A successful pet choice reloads the home info, so after
 * the choice the view then gets either onAttackInfo or onAttackFinished.
 */
package weldarel

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.lantaren.attack.AttackApi
import app.lantaren.attack.RoomAttackListener
import app.net.HttpObserver
import app.net.SignParams
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackInfoBean
import cn.lannenia.peanut.util.UiUtils
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter

/**
 * 房间攻打：首页信息、发起攻打、选择出战魔宠
 */
class AttackRoomPresenter(private val view: RoomAttackListener) : BasePresenter {
    private val disposables = CompositeDisposable()
    private val api = ApiServiceFactory.createService(AttackApi::class.java)

    override fun clear() {
        disposables.clear()
    }

    fun getAttackRoomInfo() {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.attackInfo(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<RoomAttackInfoBean>() {
                override fun onSuccess(t: RoomAttackInfoBean?) {
                    view.onAttackInfo(t)
                }

                // Both failure paths end in onAttackFinished; a server failure also shows its
                // message, while a network error does not.
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                    view.onAttackFinished()
                }

                override fun onNetworkError() {
                    view.onAttackFinished()
                }
            }))
    }

    fun postRoomAttack(lantaRenId: Long?) {
        // A null room id is sent as 0.
        val params = SignParams.ParamsBuilder()
            .addParam("voice_room_id", lantaRenId ?: 0L)
            .create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.attack(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<RoomAttachResultBean>() {
                override fun onSuccess(t: RoomAttachResultBean?) {
                    view.onAttackResult(t)
                }

                // A failed attack only shows the toast; the view gets no result callback.
                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }
            }))
    }

    /**
     * The view is told the chosen pet's description once the server takes the choice.
     */
    fun postChoosePetMaterial(type: String?, desc: String?) {
        // Only type goes to the server; desc stays local and is handed to the view on success.
        val params = SignParams.ParamsBuilder()
            .addParam("type", type ?: "")
            .create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.choosePet(params)).compose(RxSchedulers.ioToMain()),
            object : HttpObserver<Any?>() {
                override fun onSuccess(t: Any?) {
                    // The home info is then requested again, so the view gets fresh info after the
                    // choice; a failure of that reload goes through getAttackRoomInfo's own
                    // handlers.
                    view.onAttackError(desc)
                    getAttackRoomInfo()
                }

                override fun onFail(errorMsg: String?, errorCode: String?) {
                    UiUtils.showToast(errorMsg)
                }
            }))
    }
}
