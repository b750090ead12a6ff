/*
 * Callback interface through which ChatPresenter delivers results. Every method has an empty or
 * false default, so an implementer overrides only what it needs. The presenter also passes the
 * view itself to each repository call.
 */
package app.chat2;

import androidx.annotation.Nullable;

import lifecycle.LifecycleProvider;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.OnlineStatus;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean;
import cn.lannenia.peanut.module.union.chat.bean.CommInviteResultBean;

import net.gardanex.ApiException;

public interface ChatView<T> extends LifecycleProvider<T> {

    /**
     * After a failed request ChatPresenter passes null here, unless handleChatInfoError returned
     * true. The presenter always sets isFromHistory to false.
     */
    default void onChatInfo(@Nullable ChatInfo info, boolean isFromHistory) {
    }

    /**
     * Return true to claim the error and skip the null onChatInfo call that would otherwise
     * follow.
     */
    default boolean handleChatInfoError(@Nullable ApiException apiException) {
        return false;
    }

    /**
     * Page content arrives already reversed from server order. A failure delivers null.
     */
    default void onMessageHistory(BasePageBean<IMessageWrapper> messages) {
    }

    /**
     * Receives every emoticon state: Loading, Error, or a Content snapshot.
     */
    default void onEmoticonStateChanged(LoadState state) {
    }

    /**
     * Null means the request failed.
     */
    default void onOnlineStatus(@Nullable OnlineStatus onlineStatus) {

    }

    default void onTrendLoaded(TrendDetailBean trendDetailBean) {

    }

    default void onCommInviteResult(CommInviteResultBean data, IMMessageWrapper message) {

    }

    default void onUnionInviteResult(CommInviteResultBean data, IMMessageWrapper message) {
    }

    default void onFamilyInviteJoined(FamilyInviteJoinBean familyInviteJoinBean) {

    }

    default void onLantaRenCreated(QuickCreateGameLantaRen room, String scene) {

    }

    default void onCreateRoomError(ApiException e) {

    }

    default void onTrendError() {

    }

    default void onTrendDetail(TrendDetailBean trendDetailBean) {

    }

    default void onRoleUpdateFailed(boolean isAdd, String message) {

    }

    default void onRoleUpdated(boolean isAdd) {

    }

}
