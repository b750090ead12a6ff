package cn.lannenia.peanut.module.message.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import antispam.ChatRoomManager;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

import app.route.RouteScheme;

import app.chat.ui3.ChatRoomRepository;

import toast.ToastUtils;

/**
 * Chat room screen. The room and IM room ids come from the intent, and room info is loaded once on
 * create.
 */
@Route(path = "/chat/chat_room")
public class ChatRoomActivity extends BaseFragmentActivity {
    /**
     * Kept by createFragment so that room info arriving later can be pushed to it.
     */
    public ChatRoomFragment fragment;
    public ChatRoomBean roomBean;
    public long roomId;
    public long imRoomId;

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustTopBarForStatusBar();
        setSecondaryTextColor(R.color.white);
        setBackButtonType(3);
        // If an id extra is missing it defaults to 0 and the room info is still requested. With no
        // intent at all, nothing is loaded.
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("nick");
            roomId = intent.getLongExtra("room_id", 0);
            imRoomId = intent.getLongExtra("im_room_id", 0);
            // A nick is shown as the left-aligned title only when it is non-empty.
            if (!TextUtils.isEmpty(name)) {
                setSecondaryTextWithGravity(name, Gravity.START | Gravity.CENTER_VERTICAL);
                setTitleColor(R.color.white);
            }
            loadRoomInfo(roomId, imRoomId);
        }
    }

    @Override
    public BaseFragment createFragment() {
        fragment = new ChatRoomFragment();
        return fragment;
    }

    public void loadRoomInfo(long roomId, long imRoomId) {
        ChatRoomRepository repository = new ChatRoomRepository(this, this, 0);
        // The response may arrive before the fragment exists. In that case roomBean is still
        // stored, but no update is pushed.
        repository.loadChatRoom(roomId, new NetErrorSubscriber<ChatRoomBean>(0) {
            @Override
            public void onNext(ChatRoomBean o) {
                if (o != null) {
                    ChatRoomActivity.this.roomBean = o;
                    // The notice title and its click route are set only when the server sends a
                    // non-empty notice_tip.
                    if (!TextUtils.isEmpty(o.notice_tip)) {
                        setTitleRightText(o.notice_tip);
                        setTitleRightTextColor(R.color.white);
                        onTitleRightClick(view -> RouteScheme.navigate(o.notice_url, null));
                    }
                    if (ChatRoomActivity.this.fragment != null) {
                        ChatRoomActivity.this.fragment.onRoomInfoUpdated(ChatRoomActivity.this.roomBean);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only code 1201 is handled: the user leaves the IM room, the server is told
                // LEAVE_ROOM, and the screen closes. Other errors are ignored.
                if (e.getCode() == 1201) {
                    ToastUtils.showTextToast(mActivity, e.getMessage());
                    ChatRoomManager.exitRoom(String.valueOf(imRoomId));
                    repository.sendChatRoomEvent(roomId, "LEAVE_ROOM");
                    finish();
                }
            }
        });
    }

}
