/*
 * Runs on the given looper and applies each message code to the shared state of a DragHelper. That
 * state is its map of in-flight AudioItems by key, paused tags and their parked actions, failed
 * actions waiting for a network reconnect, the completion batch, the cache and the executor.
 * Submissions, cancellations, completions, retries, failures, batch flushes, network changes and
 * tag pause and resume each have a code. Results leave through the DragHelper's main handler as
 * message 8 (batched items) or 13 (resumed actions). Each change runs inside handleMessage on this
 * looper's thread.
 */
package app.picasso;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatcherHandler extends Handler {
    public final DragHelper dispatcher;

    public DispatcherHandler(Looper looper, DragHelper dragHelper) {
        super(looper);
        this.dispatcher = dragHelper;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // message.what chooses the operation; message.obj carries an action, an AudioItem, a
        // NetworkInfo or a tag, depending on the code.
        int i = message.what;
        ArrayList list = null;
        NetworkInfo info = null;
        int i2 = 0;
        switch (i) {
            case 1:
                RoomJsonMapper roomJsonMapper = (RoomJsonMapper) message.obj;
                // Code 1 submits the action with true; code 9 resubmits replayed actions with
                // false.
                this.dispatcher.submit(roomJsonMapper, true);
                return;
            case 2:
                RoomJsonMapper roomJsonMapper2 = (RoomJsonMapper) message.obj;
                DragHelper dragHelper = this.dispatcher;
                dragHelper.getClass();
                String key = roomJsonMapper2.key;
                // Code 2 cancels an action: it looks up the in-flight item that shares the
                // action's key, if any.
                AudioItem pending = (AudioItem) dragHelper.hunterMap.get(key);
                if (pending != null) {
                    pending.detach(roomJsonMapper2);
                    // The item is dropped only when no action remains attached and cancel(false)
                    // succeeds; a future that has already finished or cannot be cancelled leaves
                    // the entry in hunterMap.
                    if (pending.action == null) {
                        ArrayList arrayList = pending.actions;
                        if (arrayList == null || arrayList.isEmpty()) {
                            Future future = pending.future;
                            if (future != null && future.cancel(false)) {
                                i2 = 1;
                            }
                            if (i2 != 0) {
                                dragHelper.hunterMap.remove(key);
                            }
                        }
                    }
                }
                // The action leaves pausedActions only if its tag is paused. It always leaves
                // failedActions, so a later reconnect (code 9) does not replay it.
                if (dragHelper.pausedTags.contains(roomJsonMapper2.tag)) {
                    dragHelper.pausedActions.remove(roomJsonMapper2.getTarget());
                }
                dragHelper.failedActions.remove(roomJsonMapper2.getTarget());
                return;
            case 3:
            default:
                // Code 3 and every unrecognised code are posted, with the message, to the main
                // handler as a LogUtils2 runnable.
                ActivityUtils.mainHandler.post(new LogUtils2(message));
                return;
            case 4:
                AudioItem audioItem = (AudioItem) message.obj;
                DragHelper dragHelper2 = this.dispatcher;
                dragHelper2.getClass();
                // Code 4 completes an item: the result is cached unless bit 2 of memoryPolicy is
                // set. For example, a policy of 2 skips the cache, while 0 or 1 stores the result.
                if ((audioItem.memoryPolicy & 2) == 0) {
                    dragHelper2.cache.store(audioItem.key, audioItem.result);
                }
                dragHelper2.hunterMap.remove(audioItem.key);
                dragHelper2.addToBatch(audioItem);
                audioItem.picasso.getClass();
                return;
            case 5:
                AudioItem audioItem2 = (AudioItem) message.obj;
                DragHelper dragHelper3 = this.dispatcher;
                dragHelper3.getClass();
                Future future2 = audioItem2.future;
                // Code 5 handles a failed attempt; an item whose future was cancelled is ignored
                // entirely.
                if (future2 == null || !future2.isCancelled()) {
                    // With the executor shut down nothing can run again, so the item is removed
                    // and batched at once, as in code 6.
                    if (dragHelper3.executor.isShutdown()) {
                        audioItem2.picasso.getClass();
                        dragHelper3.hunterMap.remove(audioItem2.key);
                        dragHelper3.addToBatch(audioItem2);
                        return;
                    }
                    // Network state is read only when scansNetworkChanges is set; otherwise
                    // shouldRetry receives null.
                    if (dragHelper3.scansNetworkChanges) {
                        Context context = dragHelper3.context;
                        Object obj2 = LoaderUtils.sharedBuilder;
                        info = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                    }
                    boolean replay = false;
                    boolean retry;
                    // Each retry uses up one count, so a retryCount of 2 allows at most two
                    // re-executions, and the third failure reaches the give-up path.
                    if (audioItem2.retryCount > 0) {
                        audioItem2.retryCount--;
                        retry = audioItem2.requestHandler.shouldRetry(info);
                    } else {
                        retry = false;
                    }
                    if (retry) {
                        audioItem2.picasso.getClass();
                        // An H5Game exception sets bit 1 of networkPolicy before the item runs
                        // again.
                        if (audioItem2.exception instanceof H5Game) {
                            audioItem2.networkPolicy |= 1;
                        }
                        ThreadPoolExecutor threadPoolExecutor = dragHelper3.executor;
                        threadPoolExecutor.getClass();
                        // The new task is stored as the item's future so that codes 2 and 11 can
                        // cancel the retry.
                        LoadFutureTask future3 = new LoadFutureTask(audioItem2);
                        threadPoolExecutor.execute(future3);
                        audioItem2.future = future3;
                        return;
                    }
                    // Replay is considered only for items loaded by a NetworkLoadHandler while
                    // network changes are being scanned.
                    if (dragHelper3.scansNetworkChanges) {
                        audioItem2.requestHandler.getClass();
                        if (audioItem2.requestHandler instanceof NetworkLoadHandler) {
                            replay = true;
                        }
                    }
                    audioItem2.picasso.getClass();
                    // Without a retry the item is finished: it is removed from hunterMap and
                    // batched, as in code 6.
                    dragHelper3.hunterMap.remove(audioItem2.key);
                    dragHelper3.addToBatch(audioItem2);
                    // Replayed actions are flagged willReplay and parked in failedActions by
                    // target, where code 9 resubmits them once the network is connected. Actions
                    // with a null target are skipped, and a later action for the same target
                    // replaces an earlier one.
                    if (replay) {
                        RoomJsonMapper roomJsonMapper4 = audioItem2.action;
                        if (roomJsonMapper4 != null) {
                            Object target = roomJsonMapper4.getTarget();
                            if (target != null) {
                                roomJsonMapper4.willReplay = true;
                                dragHelper3.failedActions.put(target, roomJsonMapper4);
                            }
                        }
                        ArrayList arrayList2 = audioItem2.actions;
                        if (arrayList2 != null) {
                            int size = arrayList2.size();
                            for (int i3 = 0; i3 < size; i3++) {
                                RoomJsonMapper roomJsonMapper5 = (RoomJsonMapper) arrayList2.get(i3);
                                Object target2 = roomJsonMapper5.getTarget();
                                if (target2 != null) {
                                    roomJsonMapper5.willReplay = true;
                                    dragHelper3.failedActions.put(target2, roomJsonMapper5);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                AudioItem audioItem3 = (AudioItem) message.obj;
                DragHelper dragHelper4 = this.dispatcher;
                dragHelper4.getClass();
                audioItem3.picasso.getClass();
                // Code 6 finishes a failed item without caching anything.
                dragHelper4.hunterMap.remove(audioItem3.key);
                dragHelper4.addToBatch(audioItem3);
                return;
            case 7:
                DragHelper dragHelper5 = this.dispatcher;
                dragHelper5.getClass();
                // Code 7 copies the batch and clears it before sending, so items added afterwards
                // go into the next batch. The main handler receives the copy as message 8, even
                // when it is empty.
                ArrayList arrayList3 = new ArrayList(dragHelper5.batch);
                dragHelper5.batch.clear();
                Handler handler = dragHelper5.mainHandler;
                handler.sendMessage(handler.obtainMessage(8, arrayList3));
                if (!arrayList3.isEmpty()) {
                    ((AudioItem) arrayList3.get(0)).picasso.getClass();
                    return;
                }
                return;
            case 9:
                NetworkInfo networkInfo = (NetworkInfo) message.obj;
                DragHelper dragHelper6 = this.dispatcher;
                EventProxy eventProxy = dragHelper6.executor;
                if (eventProxy != null) {
                    // Code 9 first passes the new network info to the executor, if there is one.
                    eventProxy.onNetworkChanged(networkInfo);
                }
                // Failed actions are replayed only when the new network is connected. Each is
                // removed through the iterator before it is resubmitted, which avoids
                // ConcurrentModificationException while iterating the map's values.
                if (networkInfo != null && networkInfo.isConnected() && !dragHelper6.failedActions.isEmpty()) {
                    Iterator it = dragHelper6.failedActions.values().iterator();
                    while (it.hasNext()) {
                        RoomJsonMapper roomJsonMapper6 = (RoomJsonMapper) it.next();
                        it.remove();
                        ActivityUtils activityUtils = roomJsonMapper6.picasso;
                        dragHelper6.submit(roomJsonMapper6, false);
                    }
                    return;
                }
                return;
            case 10:
                this.dispatcher.getClass();
                return;
            case 11:
                Object obj3 = message.obj;
                DragHelper dragHelper8 = this.dispatcher;
                // Code 11 pauses a tag; add returns false when the tag is already paused, so a
                // repeated pause does nothing.
                if (dragHelper8.pausedTags.add(obj3)) {
                    Iterator it2 = dragHelper8.hunterMap.values().iterator();
                    while (it2.hasNext()) {
                        AudioItem audioItem4 = (AudioItem) it2.next();
                        audioItem4.picasso.getClass();
                        RoomJsonMapper roomJsonMapper7 = audioItem4.action;
                        ArrayList arrayList4 = audioItem4.actions;
                        boolean hasActions = arrayList4 != null && !arrayList4.isEmpty();
                        if (roomJsonMapper7 != null || hasActions) {
                            // The action's tag must be non-null here, since equals is called on
                            // it; matching actions are detached and parked in pausedActions by
                            // target.
                            if (roomJsonMapper7 != null && roomJsonMapper7.tag.equals(obj3)) {
                                audioItem4.detach(roomJsonMapper7);
                                dragHelper8.pausedActions.put(roomJsonMapper7.getTarget(), roomJsonMapper7);
                            }
                            if (hasActions) {
                                // Walking from the end keeps the indices of unvisited entries
                                // valid if detaching removes an element from this list.
                                for (int size2 = arrayList4.size() - 1; size2 >= 0; size2--) {
                                    RoomJsonMapper roomJsonMapper8 = (RoomJsonMapper) arrayList4.get(size2);
                                    if (roomJsonMapper8.tag.equals(obj3)) {
                                        audioItem4.detach(roomJsonMapper8);
                                        dragHelper8.pausedActions.put(roomJsonMapper8.getTarget(), roomJsonMapper8);
                                    }
                                }
                            }
                            // An item left with no actions is cancelled, and it leaves hunterMap
                            // through the iterator only if cancel(false) succeeds.
                            if (audioItem4.action == null) {
                                ArrayList arrayList5 = audioItem4.actions;
                                if (arrayList5 == null || arrayList5.isEmpty()) {
                                    Future future4 = audioItem4.future;
                                    if (future4 != null && future4.cancel(false)) {
                                        it2.remove();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            case 12:
                Object obj4 = message.obj;
                DragHelper dragHelper9 = this.dispatcher;
                // Code 12 resumes a tag. A tag that is not paused does nothing; otherwise its
                // parked actions are collected and removed from pausedActions.
                if (dragHelper9.pausedTags.remove(obj4)) {
                    Iterator it3 = dragHelper9.pausedActions.values().iterator();
                    while (it3.hasNext()) {
                        RoomJsonMapper roomJsonMapper9 = (RoomJsonMapper) it3.next();
                        if (roomJsonMapper9.tag.equals(obj4)) {
                            if (list == null) {
                                list = new ArrayList();
                            }
                            list.add(roomJsonMapper9);
                            it3.remove();
                        }
                    }
                    // All resumed actions go to the main handler in one message 13; if none
                    // matched, no message is sent.
                    if (list != null) {
                        Handler handler2 = dragHelper9.mainHandler;
                        handler2.sendMessage(handler2.obtainMessage(13, list));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
