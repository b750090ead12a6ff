/*
 * Hosts a single chat that switches between a user chat and an AI clone chat inside
 * R.id.frame_layout. Each NewSingleChatExFragment gets a chatCallback that runs outgoing messages
 * through UiUtils.checkMessage before they are sent. An unlock notification binds an AI switch on
 * the current fragment, and that switch swaps in a new fragment whose mode comes from toggling
 * isUserChat. The unlock overlay sits on the window decor view and plays a one-shot animation. On
 * finish, error or setup failure, the overlay is removed and the AI clone chat opens. Intent
 * extras read in handleIntent feed the analytics calls.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import media.glide.WeMediaLoader;

import cn.ralvitor.media.view.RendaLorView;
import cn.lannenia.im.bean.AiAgentInfo;
import cn.lannenia.im.custom.welratro.AiCloneUnlockChanceNotifyAttachment;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.MessageCheckCallback;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;
import cn.lannenia.peanut.util.UiUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.work.view.gradient.GradientMultiView;

import app.util.ParamMap;

import animation.listener.AnimationListenerAdapter;

import animation.pag.AnimationType;

import media.service.ServiceRequestBuilder;

import org.json.JSONObject;

import analytics2.AnalyticsReporter;
import analytics2.EventReporter;

import app.chat2.ViewReadyRunnable;

import cn.lannenia.common.CommonUtils2;

import app.chat.safe.AccountManager;

/**
 * @Description: 单人聊天活动
 */
@Route(path = "/chat/single")
public class SingleChatExActivity extends BaseFragmentActivity {

    /*** 是否是用户聊天 */
    public boolean isUserChat = false;

    /*** AI分身Agent信息 */
    public AiAgentInfo aiAgentInfo;

    /*** 解锁动画覆盖层布局 */
    public FrameLayout overlayLayout;

    /*** 解锁动画覆盖层是否正在显示 */
    public boolean overlayShowing = false;

    /**
     * Holds the latest ViewReadyRunnable posted to the decor view, so that a newer fragment switch
     * or onDestroy can remove it before it runs.
     */
    public Runnable pendingRunnable;

    /*** AI会话来源 */
    public String aiChatSource;

    /*** 跳转来源 */
    public String jumpFrom;

    /*** 记录模式标志 */
    public boolean recordMode = false;

    /*** AI分身会话标志 */
    public boolean aiCloneChat = false;

    /*---------------------------------------------
    * Fragment 创建/管理
      -------------------------------------------*/

    @Override
    @Nullable
    public Fragment createFragment() {
        return createChatFragment();
    }

    /**
     * Builds the first fragment, which receives the launch intent extras as arguments. The same
     * Bundle, possibly null, is captured for the message check, so the check targets the uid and
     * IM id the screen was opened with.
     */
    public final NewSingleChatExFragment createChatFragment() {
        NewSingleChatExFragment fragment = new NewSingleChatExFragment();
        Bundle args = getIntent() != null ? getIntent().getExtras() : null;
        fragment.setArguments(args);
        fragment.chatCallback = (message, checkCallback) -> sendCheckedMessage(args, message, checkCallback);
        return fragment;
    }

    /**
     * Replaces the current chat fragment with a fresh one in the other mode, using flip
     * animations. A fixed tag lets the next call find the fragment it replaces. Any exception
     * aborts the switch silently.
     */
    public final void showChatFragment(String anchorUid, String imAccount, boolean unlockSuccess) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.flip_in, R.anim.flip_out);

            NewSingleChatExFragment fragment = new NewSingleChatExFragment();
            String fragmentTag = NewSingleChatExFragment.class.getName();
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            boolean enabled = false;
            if (existingFragment != null) {
                if (existingFragment instanceof NewSingleChatExFragment) {
                    enabled = ((NewSingleChatExFragment) existingFragment).isEnabled();
                }
                View existingFragmentView = existingFragment.getView();
                if (existingFragmentView != null) {
                    CommonUtils2.hideSoftInput(existingFragmentView);
                }
            }
            // The mode is a toggle of isUserChat. If the shown fragment reports isEnabled, the
            // flag is forced true first, so the flip always yields AI clone mode. Otherwise the
            // previous value flips: for example, false becomes true and a user chat with anchorUid
            // is built.
            if (enabled) {
                isUserChat = true;
            }
            isUserChat = !isUserChat;
            Bundle args = new Bundle();
            if (isUserChat) {
                args.putBoolean("ai_clone_chat", false);
                args.putBoolean("ai_clone_chat_record", false);
                if (!TextUtils.isEmpty(anchorUid)) {
                    try {
                        // A non-numeric anchorUid leaves PARAMS_UID unset, while PARAMS_IM_ID
                        // still receives the raw string.
                        args.putLong("PARAMS_UID", Long.parseLong(anchorUid));
                    } catch (Throwable throwable) {

                    }
                    args.putString("PARAMS_IM_ID", anchorUid);
                }
            } else {
                args.putBoolean("ai_clone_chat", true);
                // AI clone mode addresses the agent by its IM account only, with the uid set to 0.
                args.putLong("PARAMS_UID", 0L);
                args.putString("PARAMS_IM_ID", imAccount);
            }
            args.putBoolean("ai_clone_chat_switching_mode", true);
            args.putBoolean("ai_clone_chat_unlock_success_flag", unlockSuccess);
            fragment.setArguments(args);
            fragment.chatCallback = (message, checkCallback) -> sendMessageAfterCheck(args, message, checkCallback);
            transaction.replace(R.id.frame_layout, fragment, fragmentTag);
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, but the change is not kept if that saved state is later restored.
            transaction.commitAllowingStateLoss();
            postFragmentShow(fragment);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, and refreshes only a
     * NewSingleChatExFragment in the container.
     */
    public void refreshChatFragment() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (fragment instanceof NewSingleChatExFragment) {
            ((NewSingleChatExFragment) fragment).refreshIfAttached();
        }
    }

    /**
     * Keeps only one ViewReadyRunnable pending. The previous one is removed, so a quick second
     * switch cannot act on a fragment that has already been replaced. Posting to the decor view
     * defers the work to a later turn of the main thread's queue.
     */
    public final void postFragmentShow(NewSingleChatExFragment fragment) {
        if (pendingRunnable != null) {
            getWindow().getDecorView().removeCallbacks(pendingRunnable);
        }
        pendingRunnable = new ViewReadyRunnable(this, fragment);
        getWindow().getDecorView().post(pendingRunnable);
    }

    /*---------------------------------------------
    * 消息发送逻辑
      -------------------------------------------*/

    public final void sendCheckedMessage(Bundle bundle, IMMessage message, MessageCheckCallback checkCallback) {
        // When the launch intent had no extras, the check receives a uid of -1 and an empty IM id.
        String imId = "";
        long uid = -1;
        try {
            if (bundle != null) {
                uid = bundle.getLong("PARAMS_UID", -1L);
                imId = bundle.getString("PARAMS_IM_ID", "");
            }
            // Any exception while starting the check is swallowed. The message is then neither
            // checked nor sent, and the callback hears nothing.
            UiUtils.checkMessage(this, uid, imId,
                    message.getContent(), 0, new SendCheckCallback(this, message, checkCallback));
        } catch (Throwable throwable) {

        }
    }

    public final void sendMessageAfterCheck(Bundle bundle, IMMessage message, MessageCheckCallback checkCallback) {
        try {
            // Only the fragment built in showChatFragment calls this, and its Bundle is never
            // null, so the extras are read without a null check.
            UiUtils.checkMessage(this, bundle.getLong("PARAMS_UID", -1L), bundle.getString("PARAMS_IM_ID", ""),
                    message.getContent(), 0, new SendCheckCallbackAlt(this, message, checkCallback));
        } catch (Throwable throwable) {

        }
    }

    /*---------------------------------------------
    * AI解锁/Agent切换
      -------------------------------------------*/

    public void onUnlockChanceNotified(AiCloneUnlockChanceNotifyAttachment unlockChanceNotifyAttachment) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // Appending an empty string turns the anchor uid into the String that showChatFragment
            // expects.
            String anchorUid = unlockChanceNotifyAttachment.getAnchorUid() + "";
            String imAccount = unlockChanceNotifyAttachment.getAiAgentImAccount();
            if (fragment instanceof NewSingleChatExFragment) {
                NewSingleChatExFragment fragmentNewSingleChatExFragment = (NewSingleChatExFragment) fragment;
                // Sets isUserChat to the opposite of the current fragment's mode, so the toggle in
                // showChatFragment lands on the other mode. From an AI clone fragment, false flips
                // to true and the user chat opens, unless that fragment reports isEnabled.
                isUserChat = !fragmentNewSingleChatExFragment.isAiCloneMode();
                // The new fragment opens only once the AI switch calls back. Nothing
                // happens if another fragment type is shown.
                fragmentNewSingleChatExFragment.bindAiSwitch(true, new GradientMultiView.AiSwitchCallback() {
                    @Override
                    public void onAiSwitch() {
                        openChatFragment(SingleChatExActivity.this, anchorUid, imAccount, false);
                    }
                });
            }
        } catch (Exception ignore) {
        }
    }

    public static void openChatFragment(SingleChatExActivity activity, String anchorUid, String imAccount, boolean unlockSuccess) {
        activity.showChatFragment(anchorUid, imAccount, unlockSuccess);
    }

    /*** 显示 AI分身聊天页面 */
    public void openChatWithAgent(AiAgentInfo agentInfo, boolean unlockSuccess) {
        // A null argument reuses the agent stored in aiAgentInfo, and a non-null one replaces it.
        // If both are null, nothing happens.
        if (agentInfo == null) {
            agentInfo = aiAgentInfo;
        } else {
            aiAgentInfo = agentInfo;
        }
        if (agentInfo != null) {
            showChatFragment(agentInfo.getAnchorUid(), agentInfo.getAiAgentIMAccount(), unlockSuccess);
            if (!unlockSuccess) {
                ParamMap trackParamMap = new ParamMap();
                // Read after showChatFragment has toggled isUserChat, so it names the page being
                // switched to. Chats opened after a successful unlock are not tracked here.
                String page = isUserChat ? "user" : "avatar";
                trackParamMap.put("switched_page", page);
                AnalyticsReporter.reportClickWithExtra(this, -402, 22, trackParamMap.data.toString());
            }
        }
    }

    /**
     * Ends with overlayLayout null and overlayShowing false on every path, including exceptions.
     * When the activity is finishing or destroyed, the reference is dropped without detaching or
     * clearing the views.
     */
    public final void removeUnlockOverlay() {
        try {
            if (overlayLayout != null) {
                if (isFinishing() || isDestroyed()) {
                    overlayLayout = null;
                    overlayShowing = false;
                    return;
                }
                // Each RendaLorView child is cleared before the overlay is detached. A failure on one
                // child does not skip the others.
                for (int i = overlayLayout.getChildCount() - 1; i >= 0; i--) {
                    View childView = overlayLayout.getChildAt(i);
                    try {
                        if (childView instanceof RendaLorView) {
                            ((RendaLorView) childView).clearPag();
                        }
                    } catch (Exception ignore) {
                    }
                }
                ViewGroup parent = (ViewGroup) overlayLayout.getParent();
                if (parent != null) {
                    parent.removeView(overlayLayout);
                }
                overlayLayout.removeAllViews();
                overlayLayout = null;
                overlayShowing = false;
            }
        } catch (Exception e) {
            overlayLayout = null;
            overlayShowing = false;
        }
    }

    /*---------------------------------------------
    * PAG 动画
      -------------------------------------------*/

    public final void dismissUnlockAndOpenChat(AiAgentInfo agentInfo) {
        // Passing true opens the chat as an unlock success, which skips the switch click tracking
        // in openChatWithAgent.
        overlayShowing = false;
        removeUnlockOverlay();
        openChatWithAgent(agentInfo, true);
    }

    public final void playUnlockAnimation(RendaLorView pagView, AiAgentInfo agentInfo) {
        try {
            // The animation plays once. Finish and error both call restartChat, and an exception
            // while setting up the load calls dismissUnlockAndOpenChat directly. Each handled
            // outcome therefore removes the overlay and opens the chat.
            ServiceRequestBuilder task = WeMediaLoader.with2(this);
            task.setUrl("asset://ai_clone_unlock_success.pag");
            task.repeatCount = 1;
            task.loadListener = new AnimationListenerAdapter(0) {
                @Override
                public void onError(@NonNull AnimationType pagType, @NonNull String error) {
                    super.onError(pagType, error);
                    restartChat(SingleChatExActivity.this, agentInfo);
                }

                @Override
                public void onFinish(@NonNull AnimationType pagType, boolean playSuccess) {
                    restartChat(SingleChatExActivity.this, agentInfo);
                }
            };
            task.loadPagView(pagView);
        } catch (Exception e) {
            dismissUnlockAndOpenChat(agentInfo);
        }
    }

    /*** 关闭解锁动画并打开聊天 */
    public static void restartChat(SingleChatExActivity activity, AiAgentInfo agentInfo) {
        activity.dismissUnlockAndOpenChat(agentInfo);
    }

    public final void clearPendingCallbacks() {
        try {
            if (pendingRunnable != null) {
                // The window is checked for null before the callback is removed, and the stored
                // reference is cleared either way.
                View decorView = getWindow() != null ? getWindow().getDecorView() : null;
                if (decorView != null) {
                    decorView.removeCallbacks(pendingRunnable);
                }
                pendingRunnable = null;
            }
            try {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                // Dismissing the fragment's popup has its own try, so a failure there stays inside
                // clearPendingCallbacks.
                if (fragment instanceof NewSingleChatExFragment) {
                    ((NewSingleChatExFragment) fragment).dismissPopup();
                }
            } catch (Exception ignore) {
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Fills the fields that onCreate tracking and getAutoTrackEventParams read later. A
        // missing extra gives a null string or a false flag.
        if (intent != null) {
            aiChatSource = intent.getStringExtra("ai_chat_source");
            jumpFrom = intent.getStringExtra("user_chat_jump_from");
            recordMode = intent.getBooleanExtra("ai_clone_chat_record", false);
            aiCloneChat = intent.getBooleanExtra("ai_clone_chat", false);
        }
    }

    public final void trackContactListEntry() {
        Intent intent = getIntent();
        if (intent != null) {
            String source = intent.getStringExtra("source");
            String imId = intent.getStringExtra("PARAMS_IM_ID");
            // Reports a page start only for entries from the contact list whose IM id
            // AIIMMessageUtil recognises as a pet contact.
            if (TextUtils.equals(source, "CONTACT_LIST") && AIIMMessageUtil.isPetContactId(imId)) {
                AnalyticsReporter.reportPageStart(this, -66, 22);
            }
        }
    }

    @Override
    public boolean isBottomLineVisible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackContactListEntry();
        // recordMode and jumpFrom are read after super.onCreate, so they hold whatever
        // handleIntent has set by then. A missing uid extra is reported as -1.
        if (recordMode && getIntent() != null) {
            long uid = getIntent().getLongExtra("PARAMS_UID", -1L);
            ParamMap trackParamMap = new ParamMap();
            trackParamMap.put("from_uid", uid);
            trackParamMap.put("view_source", jumpFrom);
            AnalyticsReporter.reportViewFull(this, -404, 22, "",
                    trackParamMap.data.toString(), "", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending ViewReadyRunnable so it cannot run against the destroyed activity.
        clearPendingCallbacks();
    }

    /*** 显示解锁动画覆盖层 */
    public synchronized void showUnlockOverlay(AiAgentInfo agentInfo) {
        // The synchronized method and the overlayShowing check stop a second call from stacking
        // another overlay while one is up.
        if (isFinishing() || isDestroyed() || overlayShowing) {
            return;
        }
        // Clearing any leftover overlay first also resets overlayLayout to null, so a fresh
        // FrameLayout is built below.
        removeUnlockOverlay();
        overlayShowing = true;
        try {
            if (overlayLayout == null) {
                overlayLayout = new FrameLayout(this);
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                overlayLayout.setLayoutParams(frameLayoutParams);
            }
            ViewGroup parent = (ViewGroup) getWindow().getDecorView();
            if (overlayLayout.getParent() == null) {
                parent.addView(overlayLayout);
            }
            // Children stack in order: the black_80 background first, then the full-screen
            // animation view centred on top of it.
            View modalBg = new View(this);
            modalBg.setBackgroundResource(R.color.black_80);
            modalBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            overlayLayout.addView(modalBg);
            RendaLorView pagView = new RendaLorView(this);
            FrameLayout.LayoutParams pagParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            pagParams.gravity = Gravity.CENTER;
            pagView.setLayoutParams(pagParams);
            pagView.setScaleMode(1);
            overlayLayout.addView(pagView);
            playUnlockAnimation(pagView, agentInfo);
        } catch (Throwable throwable) {
            // Any failure while building the overlay skips the animation and opens the chat
            // directly.
            dismissUnlockAndOpenChat(agentInfo);
        }
    }

    @Override
    public JSONObject getAutoTrackEventParams() {
        // In record mode the parent's parameters are returned unchanged.
        if (recordMode) {
            return super.getAutoTrackEventParams();
        }
        Intent intent = getIntent();
        int source = -1;
        long toUid = -1L;
        String toImId = "";
        if (intent != null) {
            source = intent.getIntExtra("source", -1);
            toUid = intent.getLongExtra("PARAMS_UID", -1L);
            toImId = intent.getStringExtra("PARAMS_IM_ID");
        }
        ParamMap params = AccountManager.buildSexParams();
        if (source != -1) {
            params.put("from", source);
        }
        // to_uid holds the IM id string for an AI clone chat and the numeric uid otherwise. A uid
        // of 0 or less is left out, so a launch with PARAMS_UID 0 reports no to_uid.
        if (aiCloneChat) {
            if (!TextUtils.isEmpty(toImId)) {
                params.put("to_uid", toImId);
            }
        } else {
            if (toUid > 0L) {
                params.put("to_uid", toUid);
            }
        }
        if (!TextUtils.isEmpty(jumpFrom)) {
            params.put("jumpFrom", jumpFrom);
        }
        if (!TextUtils.isEmpty(aiChatSource)) {
            params.put("ai_chat_source", aiChatSource);
        }
        return EventReporter.buildContentJsonWithArgs(-2L, 22, params.data.toString());
    }
}
