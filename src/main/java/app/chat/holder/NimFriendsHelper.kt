/*
 * Looks up the current user's friends through the NIM SDK friend service, decodes a friend's
 * server extension JSON into IMFriendServerEx, and checks whether its envs hold a given tag. Every
 * lookup starts at findFriendByAccount, which asks isMyFriend first, so accounts that are not
 * friends give null. The env checks return false or null whenever the friend, the extension or
 * envs is null or empty, or when parsing throws. The observer pair registers and unregisters a
 * FriendChangedNotify listener with the SDK.
 */
package app.chat.holder

import cn.lannenia.im.bean.keep.IMFriendServerEx
import app.json.JsonUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify

object NimFriendsHelper {

    const val TAG = "NIMFriendsHelper"

    /**
     * 解析Friends的拓展字段
     */
    fun parseServerExtension(friend: Friend?): IMFriendServerEx? {
        // A null friend returns null without calling JsonUtils; for any other friend the raw
        // serverExtension is passed unchanged.
        return if (friend == null) {
            null
        } else JsonUtils.fromJsonParameterized(friend.serverExtension, IMFriendServerEx::class.java)
    }

    /**
     * 是否是视频速配好友
     */
    fun isVideoMatchFriend(account: String?): Boolean {
        // An account that is not a friend returns false before any parsing is tried.
        val friend = findFriendByAccount(account) ?: return false
        // Any exception from parsing or from reading envs is swallowed, so the caller sees false
        // rather than a failure.
        try {
            val extension = parseServerExtension(friend) ?: return false
            if (extension.envs.isNullOrEmpty()) return false
            // Only a match for "VIDEO_MATCH" returns true; any other envs content falls through to
            // false.
            if (extension.envs?.contains("VIDEO_MATCH") == true) return true
        } catch (ignore: Exception) {
        }
        return false
    }

    /**
     * 获取好友集合
     */
    fun getFriends2(): List<Friend> {
        // Returns the SDK's friend list directly, with no filtering or copying here.
        return NIMClient.getService(FriendService::class.java).friends
    }

    /**
     * 查找好友
     */
    fun findFriendByAccount(account: String?): Friend? {
        // The isMyFriend check gates the lookup, so getFriendByAccount is only called for
        // confirmed friends.
        return if (NIMClient.getService(FriendService::class.java).isMyFriend(account)) {
            NIMClient.getService(FriendService::class.java).getFriendByAccount(account)
        } else {
            null
        }
    }

    /**
     * 查找指定env值的好友
     */
    fun findFriendWithEnv(keyword: String, account: String?): Friend? {
        // Follows the same path as isVideoMatchFriend but with a keyword from the caller, and
        // returns the Friend; for example, keyword "VIDEO_MATCH" gives non-null exactly when
        // isVideoMatchFriend gives true.
        val friend = findFriendByAccount(account) ?: return null
        try {
            val extension = parseServerExtension(friend) ?: return null
            if (extension.envs.isNullOrEmpty()) return null
            if (extension.envs?.contains(keyword) == true) {
                return friend
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    /**
     * 获取服务端拓展字段实体
     */
    fun getServerExtensionByAccount(account: String?): IMFriendServerEx? {
        // Unlike the two env checks, there is no try/catch here, so a parsing exception reaches
        // the caller.
        val friend = findFriendByAccount(account) ?: return null
        return parseServerExtension(friend)
    }

    /**
     * 添加好友相关回调
     */
    fun addFriendChangedObserver(observer: Observer<FriendChangedNotify>) {
        // Passing true registers the observer.
        NIMClient.getService(FriendServiceObserve::class.java).observeFriendChangedNotify(observer, true)
    }

    /**
     * 移除好友相关回调
     */
    fun removeFriendChangedObserver(observer: Observer<FriendChangedNotify>) {
        // Passing false unregisters; give the same instance that was added.
        NIMClient.getService(FriendServiceObserve::class.java).observeFriendChangedNotify(observer, false)
    }
}
