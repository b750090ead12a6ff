/*
 * Shows a one-to-one chat screen on top of the base single-chat activity: it fills the title bar
 * with the partner's avatar, name, distance and room tag, and decides whether outgoing content may
 * be sent. onCreate reads the partner's uid, IM id, avatar, nickname and bind flag from the
 * intent, then builds a ChatPresenter and requests chat info; onChatInfoLoaded stores that info,
 * and checkCanSend later reads its forbidden-word lists. Between onCreate and onDestroy the
 * activity is registered on EventBus, so a UidEvent for the same uid reloads the info. Incoming
 * command messages can clear friendValid or refresh the in-list info card. Action callbacks start
 * gifts, image picking, the poke animation and red packets, and picked images come back through
 * onActivityResult, where they are compressed and sent.
 */
package cn.lannenia.peanut.message.singlechat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.BaseUser;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.bean.keep.GiftBean;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatInfoAttachment;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.OpenRedPackageAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.ui.SingleChatActivity;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.MessageCheck;
import cn.lannenia.peanut.bean.RedPackageResult;
import cn.lannenia.peanut.bean.StatusConfig;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.ReportDialog;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import base.image.loader.ImageLoader;
import base.module.app.account.UserInfoManager;
import base.module.app.bind.BindDialog;
import base.module.app.chat.ChatUtils;
import base.module.app.chat.friend.FriendUtils;
import base.module.app.chat.friend.MessageCallback;
import base.module.app.chat.room.RoomJoiner;
import base.module.app.chat.single.AddBlacklistCallback;
import base.module.app.chat.single.ChatCallbacks;
import base.module.app.chat.single.ChatPresenter;
import base.module.app.chat.single.RedPacketCallback;
import base.module.app.chat.single.RemoveBlacklistCallback;
import base.module.app.dialog.ConfirmDialog;
import base.module.app.dialog.ShareHelper;
import base.module.app.dialog.redpacket.RedPacketApi;
import base.module.app.event.UidEvent;
import base.module.app.helper.ToastUtils;
import base.module.app.helper.VoiceTextProvider;
import base.module.app.route.LinkOpener;
import base.module.app.route.RouteHelper;
import base.module.common.ImageHelper;
import base.module.common.JSONObjectBuilder;
import base.module.common.PermissionUtils;
import base.module.common.ResultCallback;
import base.module.common.SpPreferences;
import app.callback.PermissionCallback;
import base.module.common.statistics.StatisticsHelper;
import base.module.common.statistics.StatisticsUtils;
import base.module.common.toast.ToastHelper;
import base.module.im.RedPacketUtils;
import base.module.im.message.MessageUtils;
import base.module.im.ui.chat.ChatMessageList;

import vendor.json.core.util.JsonUtils;
import vendor.picker.api.ImagePathParser;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registered under a route path, so callers open it by path and must supply the intent extras that
 * onCreate reads.
 */
@Route(path = "/chat/single")
public class SingleChatExActivity extends SingleChatActivity implements ChatCallbacks, ShareHelper.ShareListener {
    /**
     * Starts empty, but onCreate replaces it with the intent extra, which may be null; it then
     * falls back to the uid as text when empty and uid > 0. For example, uid 42 with no IM id
     * gives "42".
     */
    public String imId = "";
    public long uid;
    public String avatarUrl = "";
    public String nickName;
    /**
     * Boxed flag that is unboxed in checkCanSend. The initializer says false, but onCreate sets it
     * from an extra that defaults to true, so a missing extra makes every send attempt open the
     * bind dialog.
     */
    public Boolean needBind = false;
    public ChatPresenter chatPresenter;
    /**
     * Set to false only by an incoming CHAT_DELETE_FRIEND_COMMAND and never set back; checkCanSend
     * and finish read it.
     */
    public boolean friendValid = true;
    /**
     * Null until onChatInfoLoaded runs, and set back to null if a load delivers null.
     */
    public ChatInfo chatInfo;

    public SingleChatExActivity() {
        new MessageCallback() {
        };
    }

    /**
     * Rebuilds the title area and fills it from the fields. It runs from onPostCreate, after
     * onCreate has read nickName and avatarUrl from the intent.
     */
    public void inflateTitleView() {

        ViewGroup rv = findViewById(R.id.fl_contain);
        if (rv == null) return;
        // Clearing first keeps repeated calls from stacking several title layouts inside the
        // container.
        rv.removeAllViews();

        // With a non-null root, View.inflate attaches the layout and returns the root itself, so
        // the click listener below covers the whole fl_contain container, not only the inflated
        // title.
        View view = View.inflate(this, R.layout.include_im_title_friend, rv);

        // Because showName only writes into an empty view, the intent nickname set here wins over
        // the name that arrives later in onChatInfoLoaded.
        showName(nickName);
        loadAvatar(avatarUrl);

        view.setOnClickListener(v -> {
            LinkOpener.open("/me/info", JsonUtils.toJsonString(uid));
        });
    }

    public void loadAvatar(String avatarUrl) {
        try {
            // An empty URL returns early and leaves the current image in place; any exception
            // while loading is printed and ignored.
            if (TextUtils.isEmpty(avatarUrl)) return;
            NetImageView iv = findViewById(R.id.avatar_iv);
            if (iv == null) return;
            ImageLoader.getInstance().load(this, iv, ToastUtils.avatarUrl(avatarUrl), ToastUtils.defaultAvatar());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showName(String name) {
        try {
            TextView tv = findViewById(R.id.tv_name);
            if (tv == null) return;
            // Writes only when the view is still empty. If the intent gave "Amy", a later call
            // with "Amy2" leaves "Amy" showing. A null name writes an empty string, which lets a
            // later call fill it.
            if (TextUtils.isEmpty(tv.getText()))
                tv.setText(name == null ? "" : name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDistance(String distance) {
        TextView tv = findViewById(R.id.tv_distance);
        if (tv == null) return;

        // Empty or null distance hides the view, and GONE also removes the space it takes up.
        if (!TextUtils.isEmpty(distance)) {
            tv.setText(distance);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public final void loadChatInfo() {
        // Does nothing before onCreate creates the presenter. This activity is passed as the
        // presenter's callbacks, and onChatInfoLoaded handles the loaded info.
        if (chatPresenter != null) {
            chatPresenter.requestChatInfo(this, uid, imId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker and camera results are ignored. Code 100 matches the gallery
        // launch and code 200 the camera launch in onAction.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 100) {
            if (data != null) {
                List<String> result;
                result = ImagePathParser.parseResult(data);

                // Compresses the picked files and sends each compressed file as a P2P image
                // message to imId through the message list. A failed compression is dropped
                // without feedback.
                ImageHelper.compress(activity, result, new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        IMMessage m = MessageUtils.createImageMessage(imId, file, SessionTypeEnum.P2P);
                        ChatMessageList presenter = SingleChatExActivity.this.getMessageList();
                        if (presenter != null) {
                            presenter.sendMessage(m, false);
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        } else if (requestCode == 200) {

            // The camera result is located through the stored "take_photo" preference, not the
            // result intent; an empty value sends nothing.
            String path = SpPreferences.getString("take_photo");
            if (TextUtils.isEmpty(path)) return;

            ImageHelper.compress(this.activity, new File(path), new ResultCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    IMMessage m = MessageUtils.createImageMessage(imId, file, SessionTypeEnum.P2P);
                    ChatMessageList presenter = SingleChatExActivity.this.getMessageList();
                    if (presenter != null) {
                        presenter.sendMessage(m, false);
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing uid reads as 0. That blocks the report item and keeps the uid fallback for
        // imId from running.
        uid = intent.getLongExtra("PARAMS_UID", 0);
        imId = intent.getStringExtra("PARAMS_IM_ID");
        avatarUrl = intent.getStringExtra("PARAMS_AVATAR");
        nickName = intent.getStringExtra("PARAMS_NICK_NAME");
        needBind = intent.getBooleanExtra("PARAMS_NEED_BIND", true);

        // A missing IM id is derived from the uid, so later IM calls have a session id whenever
        // uid is positive.
        if (TextUtils.isEmpty(imId) && uid > 0) {
            imId = String.valueOf(uid);
        }

        // Built after the fields are read, so loadChatInfo sends the uid and IM id that were just
        // parsed.
        chatPresenter = new ChatPresenter(this, this);
        loadChatInfo();

        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // If the partner ended the friendship during this visit, the conversation is removed from
        // the session list when the screen closes.
        if (!friendValid) {
            ChatUtils.removeSession(imId);
        }
        super.finish();
    }

    //当前聊天对象的事件到达时重新加载资料
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UidEvent event) {
        if (event == null) return;

        // Events for other users are ignored; only the current partner's uid triggers a reload of
        // the chat info.
        if (event.uid == uid) {
            loadChatInfo();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        inflateTitleView();

        //戳一下入口
        if (savedInstanceState == null) {
            // Runs only on a fresh creation, so recreating the activity (for example on rotation)
            // does not replay the poke and send a second poke message.
            checkPokeTip();
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper m) {
        super.onReceiveFilterMsg(m);
        if (m == null) return;

        // Messages that carry no command bean stop here; only command types handled below have any
        // effect.
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(m);
        if (bean == null) return;

        String msgType = bean.getMsgType();
        switch (msgType) {
            // From now on checkCanSend rejects every send and finish removes the session.
            case "CHAT_DELETE_FRIEND_COMMAND": {
                //标记是否是好友
                friendValid = false;
                break;
            }
            case "CHAT_REFRESH_COMMAND": {
                MsgAttachment attachment = m.getAttachment();
                if (attachment instanceof CommandAttachment) {
                    IAttachmentBean iAttachmentBean = ((CommandAttachment) attachment).getData();
                    if (iAttachmentBean instanceof ChatInfoAttachment) {
                        SingleChatInfo tag;
                        // Direction value 1 selects the attachment's to-side info, and any other
                        // value selects its own info; a null result leaves the method.
                        if (m.getDirect() == 1) {
                            tag = ((ChatInfoAttachment) iAttachmentBean).getToInfo();
                        }
                        else {
                            tag = ((ChatInfoAttachment) iAttachmentBean).getInfo();
                        }
                        if (tag == null) return;

                        // Before the card goes to the message list, its unlock-view flag and sex
                        // are replaced with the local user's values.
                        tag.canViewUnlockUser = UserInfoManager.isCanViewUnlockUser();
                        tag.sex = UserInfoManager.getSex();
                        ChatMessageList presenter = getMessageList();
                        if (presenter != null) {
                            presenter.updateChatInfo(tag);
                        }
                    }
                }
                break;
            }
        }
    }

    public boolean isFriendValid() {
        return friendValid;
    }

    /**
     * 戳一下开关
     */
    public final void checkPokeTip() {
        Intent intent = getIntent();
        if (TextUtils.isEmpty(imId)) return;
        if (intent == null) return;
        // The poke only fires when the opener passes poke_tip=true and imId is non-empty. It plays
        // the animation and sends a custom poke message built from the local nickname and the
        // partner's nickname.
        boolean tip = intent.getBooleanExtra("poke_tip", false);
        if (tip) {
            playPokeAnimation();
            ChatMessageList presenter = getMessageList();
            if (presenter != null) {
                PokeAttachment attachment = new PokeAttachment(UserInfoManager.getNickName(), nickName);
                IMMessage message = MessageUtils.createCustomMessage(imId, "戳一戳", attachment, 3);
                presenter.sendMessage(message, false);
            }
        }
    }

    /**
     * 戳一下动画
     */
    public final void playPokeAnimation() {
        ChatMessageList presenter = getMessageList();
        // Needs both the message list and the container; without either, no animation plays.
        if (presenter == null) return;

        ViewGroup container = findViewById(R.id.container);
        if (container == null) return;

        SVGAImageView pokeView = findViewById(R.id.poke_view);
        // The SVGA view is created once and given the poke_view id, so later calls find and reuse
        // it instead of adding another view to the container.
        if (pokeView == null) {
            pokeView = new SVGAImageView(this);
            //循环次数
            pokeView.setLoops(1);
            //清除模式
            pokeView.setFillMode(SVGAImageView.FillMode.Clear);
            pokeView.setId(R.id.poke_view);
            container.addView(pokeView);
        }

        SVGAImageView finalPokeView = pokeView;
        // The asset is decoded asynchronously, and playback and vibration start only in the
        // completion callback; decode errors are ignored.
        SVGAParser.Companion.shareParser().decodeFromAssets("poke.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                finalPokeView.setImageDrawable(drawable);
                finalPokeView.startAnimation();
                try {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Android reads this as alternating off/on durations in milliseconds: wait
                    // 1000 ms, then three 100 ms buzzes with 400 ms pauses between them.
                    long[] pattern = {1000, 100, 400, 100, 400, 100}; // OFF/ON/OFF/ON/...
                    // API 26 and later use VibrationEffect, older versions use the array overload;
                    // in both, -1 means the pattern plays once. Any exception is printed so the
                    // animation still runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                    } else {
                        vibrator.vibrate(pattern, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    @Override
    public JSONObject getStatisticsParams() {
        return StatisticsUtils.buildParams(-2L, 22, UserInfoManager.getStatInfo());
    }

    @Override
    public void showMoreDialog() {
        // Bottom sheet with profile, report and a blacklist toggle; the toggle's label depends on
        // the blacklist state at the moment the sheet is built.
        BottomDialog dialog = new BottomDialog(this);
        dialog.addItem("查看资料", v -> {
            LinkOpener.open("/me/info", JsonUtils.toJsonString(uid));
        });
        dialog.addItem("举报", v -> {
            // Reporting needs a positive uid and an existing friend relation. Non-friends see a
            // toast instead of the report dialog.
            if (uid <= 0) return;
            if (!FriendUtils.isFriend(imId, uid)) {
                ToastHelper.showToast(SingleChatExActivity.this, R.string.video_delete_friend);
                return;
            }

            ReportDialog.showReportDialog(System.currentTimeMillis(), SingleChatExActivity.this.getSupportFragmentManager(), String.valueOf(uid), "User", reportListener);
        });

        if (MessageUtils.isInBlacklist(imId)) {
            dialog.addItem("移除黑名单", v -> {
                // Removal happens at once, while adding (below) first asks for confirmation and
                // passes the result to AddBlacklistCallback.
                MessageUtils.removeFromBlacklist(imId, new RemoveBlacklistCallback(this));
            });
        } else {
            dialog.addItem("加入黑名单", v -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否将对方拉黑？");
                confirmDialog.setSubMessage("拉黑后，该用户将不会出现你的聊天列表，且聊天记录将被清空");
                confirmDialog.setPositiveText("确定");
                confirmDialog.setNegativeText("取消");
                confirmDialog.setListener(new AddBlacklistCallback(this));
                confirmDialog.show();
            });
        }
        dialog.show();
    }

    @Override
    public boolean checkCanSend(String text) {
        // Checks run in this order: bind, forbidden words, friendship. The first failure returns
        // false. The bind dialog's callback only dismisses it and never clears needBind, so the
        // next attempt opens it again.
        if (needBind) {
            BindDialog bindDialog = new BindDialog("im");
            bindDialog.setCallback(s -> {
                bindDialog.dismiss();
                return null;
            });
            bindDialog.show(SingleChatExActivity.this.getSupportFragmentManager(), bindDialog.getTag());
            return false;
        }

        //屏蔽词拦截
        if (chatInfo != null && chatInfo.forbidden_words != null && !TextUtils.isEmpty(text)) {
            // Finds the first group that has a word contained in the text and takes that group's
            // tip_text. For example, "buy now" against words ["buy"] with tip "No ads" shows "No
            // ads" and blocks the send. A match whose tip is empty counts as no match, and the
            // scan goes on.
            String forbidden = "";
            for (ForbiddenWords words : chatInfo.forbidden_words) {
                if (words == null || words.words == null) continue;
                for (int i = 0; i < words.words.size(); i++) {
                    if (text.contains(words.words.get(i))) {
                        forbidden = words.tip_text;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(forbidden)) {
                    break;
                }
            }

            if (!TextUtils.isEmpty(forbidden)) {
                BaseDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage(forbidden);
                dialog.setMessageSize(16);
                dialog.setCancelable(false);
                dialog.setPositiveText("知道了");
                dialog.showDialog();
                return false;
            }
        }

        if (!isFriendValid()) {
            ToastHelper.showToast(this, R.string.not_friend_relation);
            return false;
        }
        return true;
    }

    /**
     * Both report callbacks are empty, so submitting or dismissing a report changes nothing on
     * this screen.
     */
    public ReportDialog.ReportCallback reportListener = new ReportDialog.ReportCallback() {
        @Override
        public void onSubmit() {
        }

        @Override
        public void onDismiss() {
        }
    };

    public final void updateLantaRenTag(ChatInfo info) {
        TextView lantaRenTag = findViewById(R.id.tv_voice_room_tag);
        View liveTag = findViewById(R.id.live_tag);
        if (lantaRenTag == null || info == null || liveTag == null) return;

        // The tag shows only when both a positive room id and a non-empty tag text exist;
        // otherwise it is hidden.
        if (info.voice_room_id <= 0 || TextUtils.isEmpty(info.getLiveTag())) {
            liveTag.setVisibility(View.GONE);
            return;
        }

        lantaRenTag.setText(info.getLiveTag());
        liveTag.setVisibility(View.VISIBLE);
        liveTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorded uid is empty when info has no user. isOnSeat selects which pair of
                // statistics events is recorded before the room is joined.
                String uidText = info.user != null ? info.user.uid + "" : "";
                if (info.isOnSeat()) {
                    StatisticsHelper.recordEvent(SingleChatExActivity.this.activity, "chat_live");
                    JSONObjectBuilder builder = JSONObjectBuilder.create();
                    builder.put("uid", uidText);
                    StatisticsHelper.recordEvent(SingleChatExActivity.this.activity, -2001L, 5, builder.build().toString());
                } else {
                    StatisticsHelper.recordEvent(SingleChatExActivity.this.activity, "chat_room");
                    JSONObjectBuilder builder = JSONObjectBuilder.create();
                    builder.put("uid", uidText);
                    StatisticsHelper.recordEvent(SingleChatExActivity.this.activity, -2002L, 5, builder.build().toString());
                }

                //跳转语音房间
                if (info.voice_room_id > 0) {
                    // Joins the voice room with a "chat" source bundle that carries the partner as
                    // a BaseUser; the join result is ignored.
                    RoomJoiner.instance.join(SingleChatExActivity.this, info.voice_room_id, RoomJoiner.instance.createBundle("chat", false, false, new BaseUser(avatarUrl, uid, nickName)), result -> null);
                }
            }
        });
    }

    @Override
    public void onAction(String action) {
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            //礼物
            case "action_gift": {
                //统计
                StatisticsHelper.recordEvent(activity, -113L, 5, UserInfoManager.getStatInfo());

                // Opens the gift/share helper for this uid with the activity as its listener.
                ShareHelper dialog = new ShareHelper((AppCompatActivity) activity, this);
                dialog.setup("CHAT", uid, false);
                dialog.setListener(this);
                break;
            }
            //拍照&图片
            case "action_photo": {
            }
            // The empty "action_photo" case falls through to here, so both actions share the send
            // check and config fetch and split later on the action string.
            case "action_image": {
                if (!checkCanSend("")) return;
                ToastUtils.fetchStatusConfig(new ResultCallback<StatusConfig>() {
                    @Override
                    public void onSuccess(StatusConfig config) {
                        // Sending pictures requires send_pic to be exactly 1; a null config counts
                        // as not allowed.
                        if (config == null || config.send_pic != 1) {
                            ToastUtils.showToast(R.string.send_pic_level_tip);
                            return;
                        }

                        // The camera needs the CAMERA permission and launches with request code
                        // 200; the gallery uses request code 100. Both codes return to
                        // onActivityResult.
                        if (TextUtils.equals(action, "action_photo")) {
                            PermissionUtils.requestPermission(SingleChatExActivity.this, new PermissionCallback() {
                                @Override
                                public void onResult(boolean isGranted) {
                                    super.onResult(isGranted);
                                    if (isGranted)
                                        ImageHelper.openCamera(SingleChatExActivity.this.activity, 200);
                                }
                            }, "android.permission.CAMERA");
                        } else {
                            ImageHelper.openGallery(SingleChatExActivity.this, 1, 100);
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showToast(R.string.retry_later);
                    }
                });
                break;
            }
            //拉取服务器消息
            case "load_message_server": {
                View view = findViewById(R.id.rv_list);
                if (!(view instanceof RecyclerView)) return;
                RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
                // The tip is inserted only when the list adapter has no items, so it is written
                // into empty chats and never into ones that already show messages.
                if (adapter == null || adapter.getItemCount() != 0) return;

                //首次进入聊天检查写入一条防护提示
                String warm = "";
                // A server-provided risk warning from the init info is preferred, and the string
                // resource is the fallback.
                InitInfoBean info = VoiceTextProvider.getInitInfo();
                if (info != null && info.text_init_info != null && !TextUtils.isEmpty(info.text_init_info.chat_risk_warning)) {
                    warm = info.text_init_info.chat_risk_warning;
                } else {
                    warm = getString(R.string.chat_warm);
                }

                insertLocalMessage(warm, null, ChatConstant.MESSAGE_TYPE_TIP, 1, false);
                break;
            }
            //戳一下
            case "action_poke": {
                // Unlike checkPokeTip, this only plays the animation and sends no message.
                playPokeAnimation();
                break;
            }
        }
    }

    @Override
    public void onSendMessage(IMMessage m) {
        // After the base handling, a server check decides whether the message goes out, so sending
        // is asynchronous. A null check or a disabled chat shows a toast and nothing is sent; a
        // failed request asks the user to retry.
        super.onSendMessage(m);

        ToastUtils.checkMessage(uid, imId, new ResultCallback<MessageCheck>() {
            @Override
            public void onSuccess(MessageCheck check) {
                if (check == null || !check.enableChat()) {
                    ToastUtils.showToast(check != null ? check.chatToast() : "发送失败");
                    return;
                }

                ChatMessageList presenter = SingleChatExActivity.this.getMessageList();
                if (presenter != null) {
                    presenter.sendMessage(m, true);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.showToast("请重试");
            }
        });
    }

    public final void showRedPacketEntry(boolean open) {
        // A false flag adds nothing.
        if (!open) return;

        View red = getLayoutInflater().inflate(R.layout.layout_red_packet, null);

        red.findViewById(R.id.red_packet_iv).setOnClickListener(v -> {
            // The button is disabled on tap so repeated taps don't start several requests, and the
            // view is handed to RedPacketCallback.
            v.setEnabled(false);
            ToastUtils.openRedPacket(uid, imId, new RedPacketCallback(SingleChatExActivity.this, v));
        });

        ChatMessageList presenter = getMessageList();
        if (presenter != null) {
            // Each call inflates and adds a new header view to the message list.
            presenter.addHeaderView(red, 2);
        }
    }

    @Override
    public void onChatInfoLoaded(ChatInfo info, boolean mine) {
        // Stored before the null check, so a null result clears chatInfo and turns off
        // forbidden-word filtering.
        this.chatInfo = info;
        if (info == null) return;

        // Passes the dun_info to UserInfoManager before any title fields are updated.
        UserInfoManager.setDunInfo(info.dun_info);

        TextView tv = findViewById(R.id.tv_status);
        if (tv != null) {
            tv.setText(info.getOnlineStatusDesc());
        }

        showDistance(info.distance_tag);

        // info.user must be non-null here. The avatar field is updated and the title image is
        // reloaded from it.
        avatarUrl = info.user.avatar;
        loadAvatar(avatarUrl);
        showName(info.user.nick_name);

        //红包
        boolean authorityRed = info.red_packet_authority == 1;

        updateLantaRenTag(info);
        showRedPacketEntry(authorityRed);
    }

    @Override
    public void openLink(String link) {
        RouteHelper.openRoute(link, null);
    }

    @Override
    public void onRedPacketClick(IMMessageWrapper v) {
        super.onRedPacketClick(v);

        IAttachmentBean command = CommandAttachmentUtil.getCommand(v);
        // The clicked message must carry a red packet attachment with a positive rid; otherwise a
        // "not found" toast is shown.
        if (!(command instanceof ChatRoomRedPackageAttachment)) {
            ToastHelper.showToast(R.string.red_inexistence);
            return;
        }

        ChatRoomRedPackageAttachment p = (ChatRoomRedPackageAttachment) command;
        if (p.rid <= 0) {
            ToastHelper.showToast(R.string.red_inexistence);
            return;
        }

        // Code 0 refreshes the message only when the server status differs from the attachment's
        // status. Code 1 also marks the packet opened locally and sends an open notice. Other
        // codes do nothing.
        RedPacketApi.instance.open(getSupportFragmentManager(), p.rid, data -> {
            RedPackageResult redPackageResult = data.data;
            switch (data.code) {
                case 0: {
                    //已拆过直接忽略
                    if (TextUtils.equals(redPackageResult.getStatus(), p.status)) {
                        // Returns only from this callback; the status matches, so the message
                        // stays as it is.
                        return;
                    }

                    ChatMessageList presenter = getMessageList();
                    if (presenter == null) return;

                    //更新红包状态
                    p.status = redPackageResult.getStatus();
                    presenter.refreshMessage(v);
                }
                break;
                case 1: {
                    RedPacketUtils.markOpened(imId, redPackageResult.red_packet_id);

                    ChatMessageList presenter = getMessageList();
                    if (presenter == null) return;

                    //更新红包状态
                    p.status = redPackageResult.getStatus();
                    presenter.refreshMessage(v);

                    //提示拆到红包
                    IMUserInfo target_user = redPackageResult.getTarget_user();
                    if (target_user != null) {
                        // mine is true when the opener is not the local user. For example, with
                        // local uid 7 and target uid 9, the sender is the local user (uid 7) and
                        // the receiver is uid 9; if the target were 7, the partner would be
                        // written as sender.
                        boolean mine = target_user.uid != UserInfoManager.getUid();
                        OpenRedPackageAttachment attachment = new OpenRedPackageAttachment();
                        attachment.r_receiver = target_user.nick_name;
                        attachment.r_receiver_uid = target_user.uid;
                        if (mine) {
                            attachment.r_sender = UserInfoManager.getNickName();
                            attachment.r_sender_uid = UserInfoManager.getUid();
                        } else {
                            //自己拆的
                            attachment.r_sender = nickName;
                            attachment.r_sender_uid = this.uid;
                        }
                        // The notice goes out as a custom message to imId through the same list
                        // used for normal sends.
                        IMMessage message = MessageUtils.createCustomMessage(imId, "", attachment, 3);
                        presenter.sendMessage(message, true);
                    }
                }
                break;
            }
        });
    }

    @Override
    public void onSendGift(GiftBean gift) {
        // A null gift is ignored; otherwise the gift is wrapped in a GiftAttachment and sent as a
        // custom message to imId.
        if (gift == null) return;
        GiftAttachment attachment = new GiftAttachment();
        attachment.gift = gift;

        IMMessage m = MessageUtils.createCustomMessage(imId, "", attachment, 3);
        ChatMessageList presenter = getMessageList();
        if (presenter != null) {
            presenter.sendMessage(m, true);
        }
    }
}
