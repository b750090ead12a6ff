/*
 * Fetches one pet's detail by id through PetModel and passes the bean or the error code to
 * PetDetailView. clear() disposes the model.
 */
package pet.manage

import app.net.HttpObserver
import cn.lannenia.peanut.bean.PetBean
import pet.manage2.PetDetailView
import pet3.PetModel
import mvp.BasePresenter

class PetDataPresenter(val mView: PetDetailView) : BasePresenter {
    private val mMyPetManageModel: PetModel = PetModel()

    override fun clear() {
        mMyPetManageModel.dispose()
    }

    /**
     * The id is passed as is; the result may be null and goes unchanged to showPetInfo.
     */
    fun getPetData(id: Long) {
        mMyPetManageModel.getPetDetail(id, object : HttpObserver<PetBean>() {
            override fun onSuccess(data: PetBean?) {
                mView.showPetInfo(data)
            }

            override fun onError(code: String?, message: String?) {
                mView.onPetInfoError(code)
            }
        })
    }
}
