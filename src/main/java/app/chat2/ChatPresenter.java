/*
 * Presenter that sends chat-screen requests through a ChatApiRepository and reports each result
 * back to a ChatView. Most methods just build a NetErrorSubscriber whose onNext and onError
 * forward to view callbacks. Two parts keep state. The online-status request uses a flag to drop
 * overlapping calls. Custom emoticons are held in an insertion-ordered map and guarded by loading,
 * updating, loaded, hasMore and refreshPending flags, and every emoticon state goes through
 * applyEmoticonState so the last one can be replayed. Queue-invite responses are deduplicated
 * through a concurrent key set.
 */
package app.chat2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import lifecycle.LifecycleProvider;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.IMAIAvatarRecord;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.veltaria.VeltaRiaInviteAttachment;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.OnlineStatus;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean;
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaInviteResultBean;
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem;
import cn.lannenia.peanut.module.union.chat.bean.CommInviteResultBean;

import call.engine.CallManager;

import app.observer.NetErrorSubscriber;
import app.im.recent.VeltaRiaInviteRepository;

import net.gardanex.ApiException;

import toast.ToastUtils;

import emoticon3.CustomEmoticonUiItem;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatPresenter {

    /**
     * True while an online-status request is outstanding. Both callbacks reset it, so a failed
     * request does not block later calls.
     */
    public boolean onlineRequesting = false;
    /**
     * Holds the keys of queue invites that have a response in flight. When add returns false, that
     * message is already being answered.
     */
    public final Set<String> pendingInviteKeys = ConcurrentHashMap.newKeySet();
    /**
     * Maps an emoticon id, as a decimal string, to its UI item. Insertion order is the display
     * order and also the id list sent when paging. A repeated id replaces the item but keeps its
     * first position.
     */
    public final LinkedHashMap<String, CustomEmoticonUiItem> emoticons = new LinkedHashMap<>();

    @NonNull
    public ChatView view;
    public ChatApiRepository repository;
    /**
     * Last state pushed to the view, which resumeEmoticons replays. It stays null until the first
     * load starts.
     */
    public LoadState emoticonState;
    public boolean emoticonsLoaded = false;
    public boolean emoticonLoading = false;
    public boolean emoticonUpdating = false;
    /**
     * Set when a reload is requested during a load or update. Whichever callback finishes that
     * work calls reloadEmoticons, so the request is not lost.
     */
    public boolean refreshPending = false;
    /**
     * Copied from has_next of the last page received. loadMoreEmoticons does nothing while this is
     * false.
     */
    public boolean hasMore = false;

    public ChatPresenter(@NonNull ChatView view, LifecycleProvider lifecycle) {
        this.view = view;
        this.repository = new ChatApiRepository(lifecycle);
    }

    /**
     * Passes action to updateOption unchanged. The derived isAdd only tells the view callbacks
     * which way the change went, and a null exception gives the failure callback an empty message.
     */
    public void updateRole(long targetUid, int action, String extra) {
        // action 1 adds the role, any other value removes it
        boolean isAdd = action == 1;
        repository.updateOption(view, targetUid, action, extra, new NetErrorSubscriber<Object>(0) {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                String message = apiException != null ? apiException.getMessage() : "";
                view.onRoleUpdateFailed(isAdd, message);
            }

            @Override
            public void onNext(Object value) {
                view.onRoleUpdated(isAdd);
            }
        });
    }

    /**
     * Both paths end in onChatInfo with isFromHistory false; a failure passes null instead of
     * data. Exceptions thrown by view callbacks are swallowed so they cannot escape the
     * subscriber.
     */
    public void fetchChatInfo(boolean isInBlacklist, long channelID, String source, String targetAccount) {
        repository.fetchChatInfo(view, isInBlacklist, channelID, source, targetAccount, new NetErrorSubscriber<ChatInfo>(0) {
            @Override
            public void onNext(ChatInfo chatInfo) {
                try {
                    view.onChatInfo(chatInfo, false);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                try {
                    // Returning true lets the view claim the error; otherwise, or if the check
                    // throws, the view gets a null ChatInfo.
                    if (view.handleChatInfoError(apiException)) {
                        return;
                    }
                } catch (Exception ignored) {
                }
                try {
                    view.onChatInfo(null, false);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Reverses the page content in place before the view sees it, so a page arriving as [c, b, a]
     * is delivered as [a, b, c]. Unlike most handlers here, onError skips super.onError and only
     * hands null to the view.
     */
    public void loadMessageHistory(long channelID, long anchorID) {
        repository.fetchStrangerHistory(view, channelID, anchorID, new NetErrorSubscriber<BasePageBean<IMessageWrapper>>(0) {
            @Override
            public void onNext(BasePageBean<IMessageWrapper> basePageBean) {
                if (basePageBean.content != null && !basePageBean.content.isEmpty()) {
                    Collections.reverse(basePageBean.content);
                }
                view.onMessageHistory(basePageBean);
            }

            @Override
            public void onError(ApiException apiException) {
                view.onMessageHistory(null);
            }
        });
    }

    /**
     * On failure only the base subscriber's handling runs; the view receives no callback.
     */
    public void loadTrendDetail(long channelID) {
        repository.fetchLatestPost(view, channelID, new NetErrorSubscriber<TrendDetailBean>(0) {
            @Override
            public void onNext(TrendDetailBean trendDetailBean) {
                view.onTrendDetail(trendDetailBean);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
            }
        });
    }

    /**
     * A call made while a request is in flight returns without sending. A failed request reports
     * null to the view.
     */
    public void fetchOnlineStatus(Context context, String account) {
        if (onlineRequesting) return;
        onlineRequesting = true;
        repository.fetchOnlineStatus(view, account, new NetErrorSubscriber<OnlineStatus>(0) {
            @Override
            public void onNext(OnlineStatus onlineStatus) {
                onlineRequesting = false;
                view.onOnlineStatus(onlineStatus);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                onlineRequesting = false;
                view.onOnlineStatus(null);
            }
        });
    }

    /**
     * Passes the caller's subscriber straight through; the presenter keeps no state for this
     * request.
     */
    public void fetchAvatarRecord(int scene, long targetUid, NetErrorSubscriber<IMAIAvatarRecord> subscriber) {
        repository.fetchWelraTroRecords(view, scene, targetUid, subscriber);
    }

    /**
     * Differs from loadTrendDetail: it uses fetchPostDetail, reports through onTrendLoaded, and
     * calls onTrendError after the base error handling.
     */
    public void fetchTrendDetail(long postId) {
        repository.fetchPostDetail(view, postId, new NetErrorSubscriber<TrendDetailBean>(0) {
            @Override
            public void onNext(TrendDetailBean trendDetailBean) {
                view.onTrendLoaded(trendDetailBean);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                view.onTrendError();
            }
        });
    }

    /**
     * If a first page has loaded or any request is active, this only replays the stored state, and
     * replays nothing while that state is null. Only when nothing is loaded or in flight does it
     * start a first-page fetch.
     */
    public void resumeEmoticons() {
        if (emoticonUpdating || emoticonLoading || emoticonsLoaded) {
            if (emoticonState != null) {
                view.onEmoticonStateChanged(emoticonState);
            }
            return;
        }
        loadEmoticonPage(true);
    }

    /**
     * While a load or update is in flight this only sets refreshPending. Otherwise it clears the
     * map and paging flags and fetches the first page again.
     */
    public void reloadEmoticons() {
        if (emoticonLoading || emoticonUpdating) {
            refreshPending = true;
            return;
        }
        // Clearing the flag before loading keeps the new load from triggering yet another reload
        // when it finishes.
        refreshPending = false;
        emoticonsLoaded = false;
        hasMore = false;
        emoticons.clear();
        loadEmoticonPage(true);
    }

    /**
     * Pages only after a first page has succeeded, only when the server reported more, and never
     * while another request is active.
     */
    public void loadMoreEmoticons() {
        if (emoticonUpdating || emoticonLoading || !emoticonsLoaded || !hasMore) return;
        loadEmoticonPage(false);
    }

    /**
     * Forwards to sendAiAgentMessage with the caller's subscriber; no emoticon field is touched.
     */
    public void uploadEmoticon(Long conversationId, String uuid, String imagePath, NetErrorSubscriber<String> subscriber) {
        repository.sendAiAgentMessage(view, conversationId, uuid, imagePath, subscriber);
    }

    /**
     * Does nothing unless no request is active, the item is in the map, type is exactly "MOVE" or
     * "DELETE", and the key parses to a positive long. For example, key "42" gives id 42, while
     * "0" or "abc" returns early.
     */
    public void applyEmoticonAction(CustomEmoticonUiItem item, String type) {
        if (emoticonUpdating || emoticonLoading || item == null || !emoticons.containsKey(item.key)) return;
        if (!"MOVE".equals(type) && !"DELETE".equals(type)) return;
        long id;
        try {
            id = Long.parseLong(item.key);
            if (id <= 0) return;
        } catch (NumberFormatException e) {
            return;
        }
        // Set before the request so loads and other actions are refused until a callback clears
        // it.
        emoticonUpdating = true;
        repository.fetchInviteInfo(view, id, type, new NetErrorSubscriber<Object>(0) {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                emoticonUpdating = false;
                if (apiException != null) {
                    ToastUtils.showAppTextToast(apiException.getMessage());
                }
                // On failure the list stays as it is, unless a reload was queued during the
                // update.
                if (refreshPending) {
                    reloadEmoticons();
                }
            }

            @Override
            public void onNext(Object value) {
                emoticonUpdating = false;
                // The result value is ignored; the whole list is fetched again from the first
                // page.
                reloadEmoticons();
            }
        });
    }

    /**
     * Acts only on an incoming P2P message with a positive server id and a respondable invite
     * attachment, and only while an IM login exists.
     */
    public void respondQueueInvite(IMMessageWrapper message, int status) {
        IMMessage imMessage = message != null ? message.getmIMMessage() : null;
        if (imMessage == null || imMessage.getDirect() != MsgDirectionEnum.In || imMessage.getSessionType() != SessionTypeEnum.P2P || imMessage.getServerId() <= 0) {
            return;
        }
        VeltaRiaInviteAttachment invite = VeltaRiaInviteRepository.extractInviteAttachment(imMessage);
        LoginInfo loginInfo = IMManager.getLoginInfo();
        if (invite == null || !invite.canRespond() || loginInfo == null) {
            return;
        }
        String account = loginInfo.getAccount();
        // Builds the key from the login account and the message UUID, so each account and message
        // pair can have one response in flight.
        String key = androidx.constraintlayout.core.a_2.a(account, "").append(imMessage.getUuid()).toString();
        if (!pendingInviteKeys.add(key)) {
            return;
        }
        // The repository also receives a callback that removes this key from the pending set.
        repository.respondSchedulingInvite(view, invite.getGroupId(), invite.getInviteId(), status, () -> pendingInviteKeys.remove(key), new NetErrorSubscriber<VeltaRiaInviteResultBean>(0) {
            @Override
            public void onNext(VeltaRiaInviteResultBean veltaRiaInviteResultBean) {
                // The result is applied only if the same account is still logged in, so a late
                // response does not toast or post updates under another account.
                LoginInfo current = IMManager.getLoginInfo();
                if (veltaRiaInviteResultBean != null && current != null && account.equals(current.getAccount())) {
                    if (!TextUtils.isEmpty(veltaRiaInviteResultBean.getStatusText())) {
                        ToastUtils.showAppTextToast(veltaRiaInviteResultBean.getStatusText());
                    }
                    // Reads the attachment from the message again at response time, rather than
                    // reusing invite. An update is posted only when toUpdate returns non-null.
                    VeltaRiaInviteAttachment latest = VeltaRiaInviteRepository.extractInviteAttachment(imMessage);
                    if (latest != null) {
                        VeltaRiaInviteAttachment updated = veltaRiaInviteResultBean.toUpdate(latest, imMessage.getServerId());
                        if (updated != null) {
                            VeltaRiaInviteRepository.postInviteUpdate(account, imMessage.getSessionId(), updated);
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                // The error toast is shown only for the same account, and super.onError is not
                // called.
                LoginInfo current = IMManager.getLoginInfo();
                if (current != null && account.equals(current.getAccount())) {
                    ToastUtils.showAppTextToast(error.getMessage());
                }
            }
        });
    }

    /**
     * With reset true it sends an empty id list and shows Loading. With reset false it sends every
     * id already held and shows the current list with loadingMore set. For example, keys "5" and
     * "9" become [5, 9].
     */
    public final void loadEmoticonPage(boolean reset) {
        ArrayList<Long> conversationIds = new ArrayList<>();
        if (!reset) {
            for (String key : emoticons.keySet()) {
                // Keys are inserted only from item ids in onNext below, so they are parsed back to
                // numbers here.
                conversationIds.add(Long.parseLong(key));
            }
        }
        emoticonLoading = true;
        applyEmoticonState(reset ? LoadState.Loading.INSTANCE : buildEmoticonState(true, false));

        repository.fetchCustomEmoticons(view, conversationIds, new NetErrorSubscriber<BasePageBean<CustomEmoticonItem>>(0) {
            @Override
            public void onNext(BasePageBean<CustomEmoticonItem> basePageBean) {
                // A null page or null content goes down the failure path, including
                // super.onError(null).
                if (basePageBean == null || basePageBean.content == null) {
                    onError(null);
                    return;
                }
                // On a first-page load the response replaces the list instead of extending it.
                if (reset) {
                    emoticons.clear();
                }
                for (CustomEmoticonItem item : basePageBean.content) {
                    // Items with no id or an empty icon URL are dropped.
                    if (item == null || item.getId() == null || TextUtils.isEmpty(item.getIconUrl())) continue;
                    String key = String.valueOf(item.getId());
                    emoticons.put(key, new CustomEmoticonUiItem(key, item.getIconUrl(), item.getAniUrl()));
                }
                emoticonsLoaded = true;
                hasMore = basePageBean.has_next;
                emoticonLoading = false;
                // A queued reload takes priority, and the state is not pushed, because the reload
                // resets the list at once and shows Loading.
                if (refreshPending) {
                    reloadEmoticons();
                    return;
                }
                applyEmoticonState(buildEmoticonState(false, false));
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                emoticonLoading = false;
                if (refreshPending) {
                    reloadEmoticons();
                    return;
                }
                // A first-page failure shows Error. A paging failure keeps the current list and
                // sets loadMoreError.
                applyEmoticonState(reset ? LoadState.Error.INSTANCE : buildEmoticonState(false, true));
            }
        });
    }

    /**
     * Copies the map values in insertion order into a new list, so later map changes do not alter
     * a state already handed to the view.
     */
    public final LoadState.Content buildEmoticonState(boolean loadingMore, boolean loadMoreError) {
        return new LoadState.Content(new ArrayList<>(emoticons.values()), hasMore, loadingMore, loadMoreError);
    }

    /**
     * The only route for emoticon states to reach the view; storing the state lets resumeEmoticons
     * replay it.
     */
    public final void applyEmoticonState(LoadState state) {
        emoticonState = state;
        view.onEmoticonStateChanged(state);
    }

    /**
     * The originating message is handed back with the result. Errors only show a toast, without
     * super.onError.
     */
    public void respondCommInvite(long roomId, String action, IMMessageWrapper message) {
        repository.operateAllianceInvite(view, roomId, action, new NetErrorSubscriber<CommInviteResultBean>(0) {
            @Override
            public void onNext(CommInviteResultBean commInviteResultBean) {
                view.onCommInviteResult(commInviteResultBean, message);
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showAppTextToast(error.getMessage());
            }
        });
    }

    public void joinFamilyInvite(String familyId, Long inviteId) {
        repository.joinFamilyInvite(view, familyId, inviteId, new NetErrorSubscriber<FamilyInviteJoinBean>(0) {
            @Override
            public void onNext(FamilyInviteJoinBean familyInviteJoinBean) {
                view.onFamilyInviteJoined(familyInviteJoinBean);
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                // Error code 9505, or an empty message, produces no toast.
                if (apiException.getCode() != 9505 && !TextUtils.isEmpty(apiException.getMessage())) {
                    ToastUtils.showAppTextToast(apiException.getMessage());
                }
            }
        });
    }

    /**
     * Same shape as respondCommInvite, but it calls operateFamilyInvite and reports through
     * onUnionInviteResult.
     */
    public void respondUnionInvite(long roomId, String action, IMMessageWrapper message) {
        repository.operateFamilyInvite(view, roomId, action, new NetErrorSubscriber<CommInviteResultBean>(0) {
            @Override
            public void onNext(CommInviteResultBean commInviteResultBean) {
                view.onUnionInviteResult(commInviteResultBean, message);
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showAppTextToast(error.getMessage());
            }
        });
    }

    /**
     * When the result, its voice_room_create_result and that object's extInfo are all present,
     * roomVideoSwitch is passed to CallManager.setActive before the view is told. The view
     * receives the result, possibly null, with name as the scene.
     */
    public void createLantaRen(String name, long sendTo) {
        repository.quickCreateBattleRoom(view, name, sendTo, new NetErrorSubscriber<QuickCreateGameLantaRen>(0) {
            @Override
            public void onNext(QuickCreateGameLantaRen quickCreateGameLantaRen) {
                if (quickCreateGameLantaRen != null && quickCreateGameLantaRen.getVoice_room_create_result() != null && quickCreateGameLantaRen.getVoice_room_create_result().getExtInfo() != null) {
                    CallManager.Companion.getInstance().setActive(quickCreateGameLantaRen.getVoice_room_create_result().getExtInfo().getRoomVideoSwitch());
                }
                view.onLantaRenCreated(quickCreateGameLantaRen, name);
            }

            @Override
            public void onError(ApiException apiException) {
                view.onCreateRoomError(apiException);
            }
        });
    }

}
