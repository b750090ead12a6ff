/*
 * On a successful user-info lookup, opens the trend user page for that uid; a failure does
 * nothing.
 */
package app.route

import briratro.UserInfoQuery.UserInfoCallback

class TrendUserCallback : UserInfoCallback {

    override fun onSuccess(uid: String) {
        RouteScheme.navigate2("wlpeanut://trend/user?uid=$uid")
    }

    override fun onFailure() {
    }
}
