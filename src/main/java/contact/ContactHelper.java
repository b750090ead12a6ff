/*
 * Caches user info by account and passes each change to three audiences: one-shot waiters per
 * account, observers of the contacts Observable, and registered chat listeners. Reads try the
 * cache first and then the SDK's local store. Misses are fetched from the server in batches. Every
 * fetched or SDK-pushed list goes through updateUserInfo, which caches each entry and notifies all
 * three audiences. A separate Observable carries block-list updates. All state is static, and the
 * static block subscribes to SDK user-info updates when the class is first loaded.
 */
package contact;

import android.text.TextUtils;

import app.util.ResultCallback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 联系人资料：按账号缓存云信用户资料。缓存里没有的账号向 SDK 取，资料到了就告诉等它的观察者
 * （Observer 收到 NimUserInfo）；黑名单和聊天页也从这里得到变化。
 */
public final class ContactHelper {

    /**
     * Maps account to info; getUserInfo and updateUserInfo add entries, and clearContact and
     * clearCache drop them.
     */
    private static final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();
    /** 等某个账号资料的观察者，资料到了各通知一次 */
    private static final Map<String, Set<Observer>> waiting = new ConcurrentHashMap<>();
    /** 每份资料的变化都要知道的观察者（会话列表、聊天页） */
    private static final ContactObservable contacts = new ContactObservable();
    /**
     * Carries block lists from updateBlockList to its own observers, so contacts observers never
     * receive a list of uids.
     */
    private static final ContactObservable blocks = new ContactObservable();
    /**
     * Copy-on-write, so a listener can register or unregister while a notification loop iterates a
     * snapshot.
     */
    private static final List<ChatActionListener> chatListeners = new CopyOnWriteArrayList<>();

    static {
        // 资料从 SDK 更新（别处取到、对方改了资料）时也进缓存
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(ContactHelper::updateUserInfo, true);
    }

    private ContactHelper() {
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first, so notifyChanged
     * does both in one step.
     */
    private static class ContactObservable extends Observable {
        void notifyChanged(Object data) {
            setChanged();
            notifyObservers(data);
        }
    }

    /**
     * 缓存里的资料，没有就取 SDK 本地的；都没有时为 null。
     */
    public static NimUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        // A cache hit returns at once; on a miss only a non-null SDK result is cached, so a later
        // call tries the SDK again.
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                users.put(account, info);
            }
        }
        return info;
    }

    /**
     * 同 {@link #getUserInfo(String)}；还没有资料时 observer 等它到了再得到通知。
     */
    public static NimUserInfo getUserInfo(String account, Observer observer) {
        NimUserInfo info = getUserInfo(account);
        // The observer is queued only on a miss, and updateUserInfo tells it once when that
        // account's info arrives.
        if (info == null && observer != null) {
            observeUserInfo(account, observer);
        }
        return info;
    }

    public static NimUserInfo getContact(String account) {
        return getUserInfo(account);
    }

    public static void observeUserInfo(String account, Observer observer) {
        if (TextUtils.isEmpty(account) || observer == null) {
            return;
        }
        // Each account has one set of waiters, so adding the same observer twice stores it once.
        Set<Observer> observers = waiting.get(account);
        if (observers == null) {
            observers = new CopyOnWriteArraySet<>();
            waiting.put(account, observers);
        }
        observers.add(observer);
    }

    /**
     * 取这些账号的资料，取到的进缓存并通知观察者。
     */
    public static void fetchUserInfo(List<String> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        UserService service = NIMClient.getService(UserService.class);
        List<NimUserInfo> infos = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        // Splits accounts into those the SDK's local store already has and those to fetch from the
        // server; empty accounts go into neither list.
        for (String account : accounts) {
            NimUserInfo info = TextUtils.isEmpty(account) ? null : service.getUserInfo(account);
            if (info != null) {
                infos.add(info);
            } else if (!TextUtils.isEmpty(account)) {
                missing.add(account);
            }
        }
        // Local hits are published at once, so observers see them before the server answers the
        // rest.
        updateUserInfo(infos);
        if (!missing.isEmpty()) {
            service.fetchUserInfo(missing).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                    // On failure the missing accounts stay uncached and their waiters stay queued
                    // for a later update.
                    if (code == ResponseCode.RES_SUCCESS) {
                        updateUserInfo(result);
                    }
                }
            });
        }
    }

    public static void fetchUserInfo(String account, ResultCallback<NimUserInfo> callback) {
        // getUserInfo runs even without a callback, so a local hit is still cached.
        NimUserInfo info = getUserInfo(account);
        if (callback == null) {
            return;
        }
        if (info != null) {
            callback.onSuccess(info);
        } else if (TextUtils.isEmpty(account)) {
            callback.onFail();
        } else {
            List<String> request = new ArrayList<>();
            request.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(request).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                    if (code == ResponseCode.RES_SUCCESS) {
                        updateUserInfo(result);
                    }
                    // The callback reads the result back from the cache, so a successful reply
                    // whose list lacks this account still ends in onFail.
                    NimUserInfo fetched = users.get(account);
                    if (code == ResponseCode.RES_SUCCESS && fetched != null) {
                        callback.onSuccess(fetched);
                    } else {
                        callback.onFail();
                    }
                }
            });
        }
    }

    /**
     * 会话列表里的账号：缓存里还没有资料的去取。
     */
    public static void updateContacts(List<String> accounts) {
        if (accounts == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String account : accounts) {
            // Only uncached accounts are passed on. For example, [a, b] with a cached sends [b] to
            // fetchUserInfo, which still tries the SDK's local store first.
            if (!TextUtils.isEmpty(account) && !users.containsKey(account)) {
                missing.add(account);
            }
        }
        fetchUserInfo(missing);
    }

    public static void updateUserInfo(List<NimUserInfo> infos) {
        if (infos == null) {
            return;
        }
        for (NimUserInfo info : infos) {
            // Null entries and entries with an empty account are skipped, not cached.
            String account = info == null ? null : info.getAccount();
            if (TextUtils.isEmpty(account)) {
                continue;
            }
            users.put(account, info);
            // remove takes the waiters out as it reads them, so each is told once; a later update
            // of the same account reaches only contacts observers and chat listeners.
            Set<Observer> observers = waiting.remove(account);
            if (observers != null) {
                for (Observer observer : observers) {
                    // Waiters receive contacts as the Observable argument and the info as data,
                    // the same as contacts' own observers.
                    observer.update(contacts, info);
                }
            }
            contacts.notifyChanged(info);
            for (ChatActionListener listener : chatListeners) {
                listener.onAccountChanged(account);
            }
        }
    }

    public static void addContact(Observer observer) {
        if (observer != null) {
            contacts.addObserver(observer);
        }
    }

    public static void removeContact(Observer observer) {
        contacts.deleteObserver(observer);
    }

    /**
     * 丢掉这个账号的资料，下次再取。
     */
    public static void clearContact(String account) {
        if (!TextUtils.isEmpty(account)) {
            users.remove(account);
            // Dropping the waiters means observers queued for this account are not told, even if
            // its info arrives later.
            waiting.remove(account);
        }
    }

    public static void removeUserInfo(String account) {
        clearContact(account);
    }

    /**
     * 会话被删：丢掉资料，聊天页得到通知。
     */
    public static void onContactDeleted(String account) {
        clearContact(account);
        // clearContact already ignores an empty account; this check keeps listeners from hearing
        // of one.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        for (ChatActionListener listener : chatListeners) {
            listener.onAccountRemoved(account);
        }
    }

    public static void clearCache() {
        // Only cached info and waiters are dropped; contacts observers, block observers and chat
        // listeners stay registered.
        users.clear();
        waiting.clear();
    }

    public static void register(ChatActionListener listener) {
        // The contains check keeps a listener from being added twice, so it is not told twice for
        // one change.
        if (listener != null && !chatListeners.contains(listener)) {
            chatListeners.add(listener);
        }
    }

    public static void unregister(ChatActionListener listener) {
        chatListeners.remove(listener);
    }

    /**
     * 服务端给了新的黑名单，观察者得到它。
     */
    public static void updateBlockList(List<String> uids) {
        // Nothing is cached here, so only observers registered at this moment see the list.
        blocks.notifyChanged(uids);
    }

    public static void addBlockObserver(Observer observer) {
        if (observer != null) {
            blocks.addObserver(observer);
        }
    }

    public static void removeBlockObserver(Observer observer) {
        blocks.deleteObserver(observer);
    }
}
