/*
 * The offline variant of NewPhoneFragment; its type alone turns on isOfflineMode.
 */
package cn.lannenia.peanut.module.login.change

/**
 * 填写新手机号
 */
class NewPhoneOfflineFragment : NewPhoneFragment() {

    companion object {

        const val TAG = "NewPhoneOfflineFragment"

    }

}
