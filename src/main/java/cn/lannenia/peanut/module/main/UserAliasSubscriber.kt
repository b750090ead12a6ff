/*
 * Restores the user's alias names from the response through AliasManager, passing null when the
 * bean is null.
 */
package cn.lannenia.peanut.module.main

import cn.lannenia.peanut.bean.UserAliasBean
import app.observer.NetErrorSubscriber
import app.user.AliasManager

//备注名请求
class UserAliasSubscriber constructor() : NetErrorSubscriber<UserAliasBean>() {
    override fun onNext(t: UserAliasBean?) {
        AliasManager.restoreAliases(t?.alias)
    }
}
