/*
 * Sends guardian alliance requests through GuardianAllianceApi and passes each outcome to a
 * RoomEventListener. Each public method hands the api an HttpObserver; its handlers call super
 * first and then forward the data, mostly wrapped in Result.success or Result.failure. The
 * listener methods that are called are fixed per request; for example, station data goes to
 * onUserJoined and purchase results go to onMicChanged. clear() disposes the api object.
 */
package guardian

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceBargainResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBuyResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainRecordBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianRequestCallSuccessBean
import cn.lannenia.peanut.util.UiUtils
import app.net.HttpObserver
import app.room.events.RoomEventListener
import lantaren.guardian.api.GuardianAllianceApi
import presenter.BasePresenter

class GuardianPresenter(mView: RoomEventListener) : BasePresenter {

    /**
     * Receives every forwarded result, notice and error, except the station error, which is shown
     * as a toast.
     */
    private val mView: RoomEventListener

    private val mGuardianModel: GuardianAllianceApi

    //解绑
    override fun clear() {
        // Disposes the api created in init, so call it when the presenter's view is torn down.
        mGuardianModel.dispose()
    }


    fun getGuardianBeastCallInfo(){

        mGuardianModel.fetchGuardianBeastCallInfo(object: HttpObserver<GuardianBeastCallInfoBean>() {
            public override fun onNext(result: HttpResponse<GuardianBeastCallInfoBean>) {
                super.onNext(result)

              // Both success and failure go to onSeatChanged, so the listener has to check the
              // Result to tell them apart.
              mView.onSeatChanged(Result.success(result.data));
            }

            public override fun onError(t: Throwable) {
                super.onError(t)
                mView.onSeatChanged(Result.failure<GuardianBeastCallInfoBean?>(t));
            }
        })



    }

    fun getGuardianBeastStation(allianceId: Long?) {

        mGuardianModel.fetchAllianceStation(allianceId, object: HttpObserver<AllianceStationBean>() {
            public override fun onNext(result: HttpResponse<AllianceStationBean>) {
                super.onNext(result)
                mView.onUserJoined(result.data)
            }

            // onNotice is overridden without calling super, so title and notice go only to
            // onNotificationShown.
            public override fun onNotice(title: String?, notice: String?) {
                mView.onNotificationShown(title,notice)
            }

            public override fun onError(t: Throwable) {
                super.onError(t)

                // On failure the view is not called; the only sign is a toast with the throwable's
                // message.
                UiUtils.showToast(t.message)
            }
        })



    }


    /**
     * configId defaults to -1L, and all three values are passed to the api unchanged, including
     * nulls.
     */
    fun getGuardianBeastStationHistory(uid: Long?, skinId: Long?, configId: Long? = -1L){


        mGuardianModel.fetchBargainRecords(uid, skinId, configId, object : HttpObserver<BargainRecordBean>() {
            public override fun onNext(result: HttpResponse<BargainRecordBean>) {
                super.onNext(result)
                // Success and failure both reach onUserLeft, wrapped in a Result.
                mView.onUserLeft(Result.success(result.data))
            }

            public override fun onError(t: Throwable) {
                super.onError(t)

                mView.onUserLeft(Result.failure<BargainRecordBean>(t))
            }
        })
    }

    /**
     * stationId defaults to -1L and is forwarded unchanged; both outcomes reach onGiftReceived.
     */
    fun postGuardianBeastCall(stationId: Long? = -1L) {


        mGuardianModel.requestDravoTra(stationId, object : HttpObserver<GuardianRequestCallSuccessBean>() {
            override fun onNext(result: HttpResponse<GuardianRequestCallSuccessBean>) {
                super.onNext(result)

               mView.onGiftReceived(Result.success(result.data))
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mView.onGiftReceived(Result.failure<GuardianRequestCallSuccessBean?>(t))
            }
        })
    }

    /**
     * Both handlers only call super, so no listener method is called for this request.
     */
    fun postGuardianBeastStationBargain(uid: Long?, skinId: Long?) {

        mGuardianModel.requestAllianceBargain(uid, skinId, object: HttpObserver<AllianceBargainResultBean>() {
            public override fun onNext(result: HttpResponse<AllianceBargainResultBean>) {
                super.onNext(result)
            }

            public override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }

    /**
     * 直接购买
     */
    fun postGuardianBeastStationBuy(uid: Long?, skinId: Long?) {


        mGuardianModel.buyAllianceStation(uid, skinId, object : HttpObserver<AllianceStationBuyResultBean>() {
            public override fun onNext(result: HttpResponse<AllianceStationBuyResultBean>) {
                super.onNext(result)
                mView.onMicChanged(Result.success(result.data));
            }

            // onNotice skips super and forwards title and notice to onTextReceived, separate from
            // the Result sent to onMicChanged.
            public override fun onNotice(title: String?, notice: String?) {

                   mView.onTextReceived(title,notice)
            }

            public override fun onError(t: Throwable) {
                super.onError(t)

                mView.onMicChanged(Result.failure<AllianceStationBuyResultBean>(t))
            }
        })
    }

    /**
     * Takes no arguments and calls no listener method; outcomes go only to HttpObserver's base
     * handlers.
     */
    fun postGuardianBeastStationInvite() {


        mGuardianModel.submitGuardianAction(object: HttpObserver<Any>() {
            public override fun onNext(result: HttpResponse<Any>) {
                super.onNext(result)
                result.data;
            }

            public override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }


    /**
     * Each presenter creates its own GuardianAllianceApi here, which clear() later disposes.
     */
    init {
        mGuardianModel = GuardianAllianceApi()
        this.mView = mView

    }
}
