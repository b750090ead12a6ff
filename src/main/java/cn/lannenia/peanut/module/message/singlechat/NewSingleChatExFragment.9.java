package cn.lannenia.peanut.module.message.singlechat;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatInfoAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.fragment.NewDialogSingleChatFragment;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.PhotosPublishBean;
import cn.lannenia.peanut.bean.StatusConfig;
import cn.lannenia.peanut.bean.cp.IMCpInviteStatus;
import cn.lannenia.peanut.bean.cp.IMCpInviteStatusBean;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.message.RecentContactFragmentEx;
import cn.lannenia.peanut.module.message.event.UploadEmoticonRightChangedEvent;
import cn.lannenia.peanut.module.message.singlechat.helper.SingleChatGiftStickerHelper;
import cn.lannenia.peanut.module.message.singlechat.ui.MessageActionController;
import cn.lannenia.peanut.module.message.unlock.ui.UnlockDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHostManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboStopReason;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.safe.AccountManager;
import adapter.ChatAdapterHolder;
import analytics2.AnalyticsReporter;
import api.ApiCallback;
import app.util.PermissionUtils;
import base.ResultCallback;
import app.util.SpUtils;
import app.chat2.CPAnnouncementViewHolder;
import app.chat2.ChatAnnouncementView;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.CpInviteApi;
import chatmodel.ChatData;
import app.chat.ui.ChatListener;
import app.im.event.InviteIdsEvent;
import databinding.ChatPanelBinding;
import databinding.ChatTopBinding;
import calvilin.AnnouncementInviteClearEvent;
import calvilin.CalviLin;
import app.h5game.H5GameMode;
import net.gardanex.ApiException;
import permission.PermissionCallback;
import session.ChatSessionHolder;
import toast.ToastUtils;
import gv0.AnalyticsTracker;
import feed.trend.TrendCommentManager;
import app.models.RelationEntry;
import app.models.UnFollowEvent;
import app.models.UserAliasChangedEvent;
import userevent.UserRelationEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Single-chat page built on NewSingleChatFragment; it is the chat view, gift-send callback, chat
 * gate and gift combo host. It is registered on EventBus from onViewCreated until onDestroyView.
 */
public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>,
    GiftSendDialog.GiftSendCallback,
    ChatGate,
    GiftComboHost {

  // Request code for picking photos from the gallery.
  public static final int LIMIT_SMALL = 100;
  public Object emoticonHolder;
  public Handler mainHandler;
  public boolean chatLocked;
  public boolean hiddenByUser;
  public boolean pendingReload;
  public IMMessageWrapper pendingMessage;
  public ChatInfo chatInfo;
  @Nullable
  public View contentView;
  @Nullable
  public TextView titleView;
  @Nullable
  public Object titleData;
  @Nullable
  public ChatAnnouncementView announcementHelper;
  @Nullable
  public CPAnnouncementViewHolder aiChatCpHelper;
  @Nullable
  public FireCheckInMessageWrapper checkInWrapper;
  public BaseDialog dialog;
  public MessageActionController actionController;
  public long sessionUid;
  public long lastLoadTime;
  public ChatPresenter chatController;
  public ChatTopBinding topBinding;
  public long lastActionTime;
  public FrameLayout emoticonContainer;
  public ImageView avatarView;
  @Nullable
  public SingleChatGiftStickerHelper giftStickerHelper;
  public boolean helloShown;
  public boolean recentShown;
  public ChatPanelBinding panelBinding;
  public boolean customTabVisible;
  public PopupWindow popupWindow;
  public String sessionId = "";
  public String avatarUrl = "";
  public String currentKey = "";
  public Boolean initialFlag;
  public final Rect tempRect;
  public final Set<String> deletedIdSet;
  public final Set<String> currentExposedIds;
  public final ViewTreeObserver.OnPreDrawListener preDrawListener;
  public boolean chatReady;
  public boolean historyLoaded;
  public boolean visibleFlag;
  public boolean canViewProfile;
  public ChatAdapterHolder adapterHolder;
  public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;
  public AnalyticsTracker subscription;
  public int retryCount;
  public Boolean autoScroll2;
  public String sollatixAction;
  public boolean listLoaded;
  public boolean aiCloneMode;
  public boolean aiAgentMode;
  public boolean helloEnabled;

  public boolean isAiCloneMode() {
    return aiCloneMode;
  }

  public final boolean isAsciiLetter(char c) {
    // ASCII only; letters such as 'é' or digits return false.
    return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
  }

  /**
   * Clears the current panel first; a recent-emoticon panel wins if it can be shown. Otherwise the
   * reason is tracked, and until history is loaded nothing is shown ("wait_history"). After that,
   * helloEnabled picks hello over emoticons.
   */
  public final void applyRecentFallback() {
    removeEmotionOrHello();
    if (showRecentEmoticonPanel()) {
      return;
    }
    trackRecentEmoticonEvent("recent_fallback", !historyLoaded ? "wait_history" : (helloEnabled ? "hello" : "interact"));
    if (!historyLoaded) {
      return;
    }
    if (!helloEnabled) {
      showEmoticonPanel();
    } else {
      showHelloPanel();
    }
  }

  public final void disableInput() {
    setInputEnabled(false);
  }

  public final void checkAndSendPicture(String paramString, int paramInt) {
    UiUtils.requestStatusConfig(paramInt, new ResultCallback<StatusConfig>() {
      @Override
      public void onSuccess(StatusConfig paramStatusConfig) {
        // A null config is treated as not allowed and shows the level tip.
        if (paramStatusConfig == null) {
          UiUtils.showResToast(R.string.send_pic_level_tip);
          return;
        }
        // Only send_pic == 1 allows sending; any other value shows the server-supplied toast text.
        if (paramStatusConfig.send_pic == 1) {
          if (TextUtils.equals(paramString, "action_photo")) {
            PermissionUtils.requestPermissions(getActivity(), null,
                new PermissionCallback(0) {
                  @Override
                  public void onResult(boolean paramBoolean) {
                    // A denied camera permission does nothing.
                    if (paramBoolean) {
                      MimeTypeUtils.openCamera(getActivity(), 200);
                    }
                  }
                }, "android.permission.CAMERA");
          } else {
            // Computed once and used by the picker whether it opens directly or after the unlock
            // dialog.
            boolean landscapeMode = H5GameMode.isLandscape() && H5GameMode.started;
            // With paramInt 1, the unlock dialog comes first unless the user opted out. Its
            // callback opens the picker and ignores selectedMode.
            if (paramInt == 1 && !SpUtils.getBoolean("no_show_unlock_dialog_again")) {
              UnlockDialog.Companion companion = UnlockDialog.Companion;
              NewSingleChatExFragment singleChatExFragment = NewSingleChatExFragment.this;
              companion.show(singleChatExFragment.resolveAnchorUid(singleChatExFragment.sessionUid),
                  true, 0, getChildFragmentManager(),
                  selectedMode -> MimeTypeUtils.openImagePicker(NewSingleChatExFragment.this, 1, LIMIT_SMALL, landscapeMode));
            } else {
              MimeTypeUtils.openImagePicker(NewSingleChatExFragment.this, 1, LIMIT_SMALL, landscapeMode);
            }
          }
        } else {
          UiUtils.showTextToast(paramStatusConfig.send_pic_toast);
        }
      }

      @Override
      public void onFail() {
        UiUtils.showResToast(R.string.retry_later);
      }
    });
  }

  /**
   * Drops the click listener before detaching. Nulling the field makes a second call a no-op.
   */
  public final void removeContentView() {
    View view = contentView;
    if (view == null) {
      return;
    }
    view.setOnClickListener(null);
    ViewParent viewParent = contentView.getParent();
    if (viewParent instanceof ViewGroup) {
      ((ViewGroup) viewParent).removeView(contentView);
    }
    contentView = null;
  }

  public final void removeTitleView() {
    // Cleared even when no title view is attached.
    titleData = null;
    if (titleView == null) {
      return;
    }
    ViewParent viewParent = titleView.getParent();
    if (viewParent instanceof ViewGroup) {
      ((ViewGroup) viewParent).removeView(titleView);
    }
    titleView = null;
  }

  @Override
  public void onPanelAction(String key, Object value) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAnnouncementGiftMessage(CalviLin paramCalviLin) {
    if (paramCalviLin == null) return;
    if (paramCalviLin.giftId != resolveAnchorUid(sessionUid)) return;
    if (getView() == null || !isResumed() || getChatListener() == null) return;
    // tryClaim is checked last, so a claim is never consumed while this page cannot send the gift.
    if (!paramCalviLin.tryClaim()) return;
    onGiftSent(paramCalviLin.gift);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAnnouncementInviteEntryClear(AnnouncementInviteClearEvent paramAnnouncementInviteClearEvent) {
    if (paramAnnouncementInviteClearEvent == null) return;
    long currentInviteId = chatInfo != null && chatInfo.announcementInvite != null
        ? chatInfo.announcementInvite.getInviteId() : 0L;
    // Ids of 0 or below never match. Without chatInfo or an invite the current id is 0, so a
    // positive event id cannot clear anything.
    if (paramAnnouncementInviteClearEvent.inviteId <= 0 || currentInviteId != paramAnnouncementInviteClearEvent.inviteId) return;
    if (chatInfo != null) {
      chatInfo.announcementInvite = null;
    }
    updateAnnouncementInvite(null);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onCpCardSyncEvent(InviteIdsEvent paramInviteIdsEvent) {
    if (paramInviteIdsEvent == null || paramInviteIdsEvent.inviteIds.isEmpty()) return;

    // Sticky events are redelivered on every register, so a non-empty one is consumed here. An
    // empty one returns first and stays sticky.
    EventBus.getDefault().removeStickyEvent(paramInviteIdsEvent);

    CpInviteApi.queryInviteStatus(this, paramInviteIdsEvent.inviteIds, new ApiCallback<IMCpInviteStatus>() {
      @Override
      public void onResult(IMCpInviteStatus paramIMCpInviteStatus) {
        List<IMCpInviteStatusBean> list = paramIMCpInviteStatus != null ? paramIMCpInviteStatus.getContent() : null;
        if (list == null || list.isEmpty()) return;
        HashMap<Long, IMCpInviteStatusBean> hashMap = new HashMap<>();
        for (IMCpInviteStatusBean bean : list) {
          // Only handled invites with a positive id are kept. For a repeated id, the later bean
          // replaces the earlier one: ids 5, 5, 7 give two entries.
          if (bean.getInviteId() != null && bean.getInviteId() > 0 && !bean.isUnHandled()) {
            hashMap.put(bean.getInviteId(), bean);
          }
        }
        if (!hashMap.isEmpty()) {
          applyCpInviteStatuses(hashMap);
        }
      }

      @Override
      public void onError(@NotNull ApiException paramApiException) {
      }
    });
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, @Nullable Intent paramIntent) {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored for every request code.
    if (paramInt2 != -1) return;
    if (paramInt1 == 100) {
      if (paramIntent == null) return;
      MimeTypeUtils.compressImages(getActivity(), paramIntent.getStringArrayListExtra("extra_result_selection_path"), new ResultCallback<File>() {
        @Override
        public void onFail() {
        }

        @Override
        public void onSuccess(File paramFile) {
          // When retryCount is 1, the image is first published as a lock photo. The message then
          // carries lock_photo=1 and the returned photo_id. Any other value sends a plain image
          // message with no extras.
          if (retryCount == 1) {
            UiUtils.publishLockPhoto(NewSingleChatExFragment.this, new ResultCallback<PhotosPublishBean>() {
              @Override
              public void onFail() {
                ToastUtils.showAppResToast(R.string.server_error);
              }

              @Override
              public void onSuccess(PhotosPublishBean paramPhotosPublishBean) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("lock_photo", retryCount);
                if (paramPhotosPublishBean != null) {
                  params.put("photo_id", paramPhotosPublishBean.photo_id);
                }
                IMMessage message = MessageHelper.buildImageMessageWithExtra(sessionId, paramFile, params, SessionTypeEnum.P2P);
                ChatListener chatListener = getChatListener();
                // The message is handed on, and the click reported, only while a chat listener is
                // attached. Otherwise the published photo is not sent.
                if (chatListener != null) {
                  chatListener.onMessageStatusChanged(message, true, false, AccountManager.isPureMember());
                  AnalyticsReporter.reportClick(getChatDisplayContext(NewSingleChatExFragment.this), -121, 22);
                }
              }
            });
            return;
          }
          IMMessage message = MessageHelper.buildImageMessageWithExtra(sessionId, paramFile, null, SessionTypeEnum.P2P);
          ChatListener chatListener = getChatListener();
          if (chatListener != null) {
            chatListener.onMessageStatusChanged(message, true, false, AccountManager.isPureMember());
          }
        }
      });
    } else if (paramInt1 == 200) {
      String str = SpUtils.getString("take_photo");
      if (TextUtils.isEmpty(str)) return;
      MimeTypeUtils.compressImage(getActivity(), new File(str), new ResultCallback<File>() {
        @Override
        public void onFail() {
        }

        @Override
        public void onSuccess(File paramFile) {
          IMMessage message = MessageHelper.buildImageMessage(sessionId, paramFile, SessionTypeEnum.P2P);
          ChatListener chatListener = getChatListener();
          if (chatListener != null) {
            chatListener.onMessageStatusChanged(message, true, false, AccountManager.isPureMember());
          }
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Helpers, listeners and dialogs are released before super.onDestroyView; registration state is
   * cleared after it.
   */
  @Override
  public void onDestroyView() {
    if (giftStickerHelper != null) {
      giftStickerHelper.release();
      giftStickerHelper = null;
    }
    removeContentView();
    removeTitleView();
    // ViewTreeObserver throws IllegalStateException when used after it is no longer alive, so the
    // listener is removed only from a live observer.
    if (getView() != null && getView().getViewTreeObserver().isAlive()) {
      getView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
    helloShown = false;
    recentShown = false;
    deletedIdSet.clear();
    currentExposedIds.clear();
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    actionController = null;
    emoticonHolder = null;
    chatLocked = false;
    hiddenByUser = true;
    chatReady = false;
    customTabVisible = false;

    ChatListener singleChatFragment = getChatListener();
    if (singleChatFragment != null) {
      singleChatFragment.onAvatarChanged(null);
    }
    removeRecentList();
    checkInWrapper = null;
    // Pairs with the registration in onViewCreated.
    getChildFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    if (announcementHelper != null) {
      announcementHelper.unbind();
      announcementHelper = null;
    }
    if (aiChatCpHelper != null) {
      aiChatCpHelper.unbind();
      aiChatCpHelper = null;
    }
    // Any running gift combo owned by this page is stopped with PAGE_CHANGED.
    GiftComboHostManager.stopForOwner(this, GiftComboStopReason.PAGE_CHANGED);
    super.onDestroyView();
    MessageHelper.setExtension(null);
    setInputEnabled(true);
    dismissPopup();
    ChatSessionHolder.currentSession = null;
    adapterHolder = null;
    pendingMessage = null;
    if (subscription != null) {
      subscription.stop();
    }
    // The conversation is marked read only when visibleFlag is false, for example after
    // CHAT_DELETE_FRIEND_COMMAND.
    if (!visibleFlag) {
      RecentContactFragmentEx.markConversationRead(sessionId);
    }
    TrendCommentManager.INSTANCE.cancelComment();
    // Pairs with register in onViewCreated; no event handler runs after the view is gone.
    EventBus.getDefault().unregister(this);
    if (mainHandler != null) {
      // A null token removes every pending callback and message on this handler.
      mainHandler.removeCallbacksAndMessages(null);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserRelationEvent paramUserRelationEvent) {
    if (paramUserRelationEvent == null || paramUserRelationEvent.uid != resolveAnchorUid(sessionUid)) return;
    refreshChatDisplay();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollow(RelationEntry paramRelationEntry) {
    // A uid of 0 is ignored.
    if (paramRelationEntry.uid == 0) return;
    toggleAttention(paramRelationEntry.uid);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hiding drops title, recent list, tab and lock state and stops gift combos.
    if (hidden) {
      removeTitleView();
      removeRecentList();
      customTabVisible = false;
      chatLocked = false;
      hiddenByUser = false;

      GiftComboHostManager.stopForOwner(this, GiftComboStopReason.PAGE_CHANGED);
    } else if (isAdded() && getView() != null && !aiCloneMode && !aiAgentMode) {
      ChatInfo chatInfo = this.chatInfo;
      if (chatInfo != null) {
        chatInfo.recentEmoticons = null;
      }
      removeRecentList();
      refreshChatDisplay();
    }
    if (lantaRenDialog) {
      // Any failure is swallowed so hide and show handling always completes.
      try {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof NewDialogSingleChatFragment) {
          NewDialogSingleChatFragment dialogSingleChatFragment = (NewDialogSingleChatFragment) fragment;
          if (hidden) {
            dialogSingleChatFragment.clearChattingAccount();
          } else {
            dialogSingleChatFragment.resumeChattingAccount();
          }
        }
      } catch (Throwable unused) {
      }
    }
  }

  @Override
  public void onPageInVisible() {
    super.onPageInVisible();
    if (giftStickerHelper != null) {
      giftStickerHelper.showIfVisible();
    }
  }

  @Override
  public void onPageVisible() {
    super.onPageVisible();
    if (giftStickerHelper != null) {
      giftStickerHelper.showIfVisible();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Per-visit state; unlike onDestroyView, currentExposedIds is kept.
    helloShown = false;
    recentShown = false;
    deletedIdSet.clear();
    if (subscription != null) {
      subscription.stop();
    }
    cancelHideTask();
  }

  @Override
  public void onReceiveFilterMsg(IMessageWrapper paramIMessageWrapper) {
    if (paramIMessageWrapper == null) {
      return;
    }
    IAttachmentBean iAttachmentBean = CommandAttachmentUtil.getCommand(paramIMessageWrapper);
    if (iAttachmentBean == null) {
      return;
    }
    String str = iAttachmentBean.getMsgType();
    boolean bool = false;
    switch (str) {
      case "CHAT_DELETE_FRIEND_COMMAND":
        visibleFlag = false;
        break;
      case "CHAT_REFRESH_COMMAND":
        MsgAttachment msgAttachment = paramIMessageWrapper.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
          IAttachmentBean iAttachmentBean1 = ((CommandAttachment) msgAttachment).getData();
          if (iAttachmentBean1 instanceof ChatInfoAttachment) {
            SingleChatInfo singleChatInfo;
            // Direction 1 reads getToInfo; any other value reads getInfo.
            if (paramIMessageWrapper.getDirect() == 1) {
              singleChatInfo = ((ChatInfoAttachment) iAttachmentBean1).getToInfo();
            } else {
              singleChatInfo = ((ChatInfoAttachment) iAttachmentBean1).getInfo();
            }
            if (singleChatInfo != null) {
              AccountManager.isSupported();
              singleChatInfo.canViewUnlockUser = true;
              singleChatInfo.sex = AccountManager.getSex();
              // The user info card is hidden only in CP invite mode with a CP announcement fire
              // task.
              if (isCpInviteMode() && chatInfo != null && chatInfo.hasCpAnnouncementFireTask()) {
                bool = true;
              }
              singleChatInfo.hideUserInfoCard = bool;
              ChatListener singleChatFragment = getChatListener();
              if (singleChatFragment != null) {
                singleChatFragment.onSingleChatInfo(singleChatInfo);
              }
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeChatState();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUnFollow(UnFollowEvent paramUnFollowEvent) {
    // A uid of 0 is ignored.
    if (paramUnFollowEvent.targetUid == 0) return;
    toggleAttention(paramUnFollowEvent.targetUid);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUploadEmoticonRightChanged(UploadEmoticonRightChangedEvent paramUploadEmoticonRightChangedEvent) {
    // Ignored until a custom emoticon config exists; the field is replaced by the applyTo result.
    if (chatInfo == null || chatInfo.customEmoticon == null) return;
    chatInfo.customEmoticon = paramUploadEmoticonRightChangedEvent.getAttachment().applyTo(chatInfo.customEmoticon);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserAliasChanged(UserAliasChangedEvent paramUserAliasChangedEvent) {
    if (paramUserAliasChangedEvent == null || paramUserAliasChangedEvent.targetUid != resolveAnchorUid(sessionUid)) return;
    // Pet contact ids keep their name on alias changes.
    if (AIIMMessageUtil.isPetContactId(sessionId)) return;
    updateNickName(resolveDisplayName(chatInfo));
  }

  @Override
  public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);
    // Removed again in onDestroyView while the observer is alive.
    paramView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    initChatLayout();
    getChildFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    if (getArguments() != null) {
      sessionUid = getArguments().getLong("PARAMS_UID", 0);
      sessionId = getArguments().getString("PARAMS_IM_ID");
      avatarUrl = getArguments().getString("PARAMS_AVATAR");
      currentKey = getArguments().getString("PARAMS_NICK_NAME");
      initialFlag = getArguments().getBoolean("PARAMS_NEED_BIND", true);
      autoScroll2 = getArguments().getBoolean("IS_ACTIVE_CLICK_GAME", false);
      sollatixAction = getArguments().getString("source");
      canViewProfile = getArguments().getBoolean("profile", true);
      lastLoadTime = getArguments().getLong("PARAMS_POST_ID", 0);
      aiCloneMode = getArguments().getBoolean("ai_clone_chat", false);
      aiAgentMode = getArguments().getBoolean("ai_clone_chat_record", false);
      lastActionTime = getArguments().getLong("ai_clone_conversation_id", 0);
      listLoaded = getArguments().getBoolean("ai_clone_chat_switching_mode", false);
      pendingReload = getArguments().getBoolean("ai_clone_chat_unlock_success_flag", false);
    }

    emoticonContainer = paramView.findViewById(R.id.fl_top_view);
    avatarView = paramView.findViewById(R.id.iv_blur);

    hideCpButton2(paramView);

    addAiCloneInputHint(paramView);

    // Must run after the arguments are read and before the presenter and first refresh. getString
    // returns null for a missing key, which isEmpty also accepts. Example: PARAMS_UID 12345 with
    // no PARAMS_IM_ID gives sessionId "12345".
    if (TextUtils.isEmpty(sessionId) && sessionUid > 0) {
      sessionId = String.valueOf(sessionUid);
    }

    chatController = new ChatPresenter(this, this);
    // Bound to the view lifecycle, so the listener is removed automatically when the view is
    // destroyed.
    getChildFragmentManager().setFragmentResultListener("custom_emoticon_manage_closed",
      getViewLifecycleOwner(), this::onEmoticonManageClosed);
    refreshChatDisplay();
    // Registered after the first refresh; a pending sticky InviteIdsEvent is delivered at this
    // point.
    EventBus.getDefault().register(this);
    initRecentList();

    // History and the poke tip load only in normal chat, not in either AI mode.
    if (!aiCloneMode && !aiAgentMode) {
      loadChatHistory();
      sendPokeTipIfNeeded();
    }
    // In agent-record mode without clone mode, the more button is hidden. INVISIBLE keeps its
    // layout space.
    if (!aiCloneMode && aiAgentMode) {
      View btnMore = getView().findViewById(R.id.btn_more);
      if (btnMore != null) {
        btnMore.setVisibility(View.INVISIBLE);
      }
    }
    setupInputBar();
    // Created last; released and nulled in onDestroyView.
    giftStickerHelper = new SingleChatGiftStickerHelper(this, paramView);
  }
}
