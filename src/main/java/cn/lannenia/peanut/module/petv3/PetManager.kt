/*
 * Keeps the pet's display and info data in one lazily created instance and sends display-mode
 * changes through PetExplicitRepository. updateShowMode turns the repository's three HttpObserver
 * outcomes into the two PetActionCallback methods. It passes the server message on failure and
 * null on a network error.
 */
package cn.lannenia.peanut.module.petv3

import app.net.HttpObserver
import app.pet2.PetExplicitRepository
import cn.lannenia.peanut.bean.PetExplicitInfoResp
import cn.lannenia.peanut.bean.PetInfoBean

/**
 * 宠物资料：外显资料（pet_vo、弹出位置、H5 配置）和宠物信息，以及改宠物的展示方式（常驻/临时）。
 */
class PetManager private constructor() {

    /** 宠物外显资料 */
    var explicitInfo: PetExplicitInfoResp? = null

    /**
     * A read-only view of explicitInfo that returns whatever was last assigned there.
     */
    val petExplicit: PetExplicitInfoResp?
        get() = explicitInfo

    /** 宠物信息（宠物蛋状态、红点） */
    var petInfo: PetInfoBean? = null

    private val repository by lazy { PetExplicitRepository() }

    /**
     * 宠物操作的结果：失败时 msg 为服务端的提示，网络错误时为空。
     */
    interface PetActionCallback {
        fun onSuccess()

        fun onFail(msg: String?)
    }

    /**
     * 设置宠物是否展示，type 为 PERMANENT（常驻）或 MOMENTARY（临时）。
     */
    fun updateShowMode(show: Boolean, type: String, callback: PetActionCallback?) {
        // The callback may be null, in which case each outcome is dropped silently. Success
        // ignores the returned data.
        repository.updatePetDisplay(show, type, object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                callback?.onSuccess()
            }

            override fun onFail(message: String?, code: String?) {
                callback?.onFail(message)
            }

            override fun onNetworkError() {
                callback?.onFail(null)
            }
        })
    }

    companion object {
        /**
         * instance and get() return the same object, built on first access.
         */
        @JvmStatic
        val instance: PetManager by lazy { PetManager() }

        @JvmStatic
        fun get(): PetManager = instance
    }
}
