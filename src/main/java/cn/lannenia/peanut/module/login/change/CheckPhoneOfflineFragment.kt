/*
 * Marker type; CheckPhoneFragment.isOffline checks it to choose offline requests.
 */
package cn.lannenia.peanut.module.login.change

class CheckPhoneOfflineFragment : CheckPhoneFragment() {

    companion object {
        const val TAG = "CheckPhoneOfflineFragment"
    }

}
