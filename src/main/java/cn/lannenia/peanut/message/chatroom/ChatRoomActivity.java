/*
 * Chat room screen: it reads nick, room id and IM room id from the launch intent, titles the page
 * with the nick and asks the server to join the room. On success the room data is stored, an
 * optional notice link is placed on the title bar, and the data goes to the presenter fragment
 * created in createFragment. Error code 1201 shows the message, leaves the IM room, reports
 * LEAVE_ROOM and closes the screen.
 */
package cn.lannenia.peanut.message.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.main.BaseFragmentActivity;
import cn.lannenia.sweet.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.base.ui.BaseFragment;
import app.core.common.JSONObjectBuilder;
import app.core.common.net.callback.ApiCallback;
import app.core.common.net.error.ApiError;
import app.core.common.stat.StatisticsUtils;
import app.core.common.toast.ToastUtils;
import app.core.feature.message.chatroom.ChatRoomModel;
import app.core.feature.message.chatroom.ChatRoomPresenter;
import app.core.feature.router.LinkOpener;
import app.core.feature.user.UserInfoManager;
import app.core.im.RoomSessionManager;

import org.json.JSONObject;

@Route(path = "/chat/chat_room")
public class ChatRoomActivity extends BaseFragmentActivity {
    private ChatRoomPresenter presenter;
    private long roomId;
    private long imRoomId;

    private ChatRoomBean roomBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBar();
        setTitleColor(R.color.white);
        setRootBackground(R.drawable.bg_chat_room);
        setBackButtonType(3);
        Intent intent = getIntent();
        // With no intent, no join request is made and both ids stay 0.
        if (intent != null) {
            String nick = intent.getStringExtra("nick");
            roomId = intent.getLongExtra("room_id", 0L);
            imRoomId = intent.getLongExtra("im_room_id", 0L);
            if (!TextUtils.isEmpty(nick)) {
                setTitle(nick, Gravity.START | Gravity.CENTER_VERTICAL);
                setTitleRightColor(R.color.white);
            }
            enterRoom(roomId, imRoomId);
        }
    }

    @Override
    public BaseFragment createFragment() {
        presenter = new ChatRoomPresenter();
        return presenter;
    }

    /**
     * 进入房间
     */
    public void enterRoom(long roomId, long im_room_id) {
        ChatRoomModel model = new ChatRoomModel(this, this);
        model.joinRoom(roomId, new ApiCallback<ChatRoomBean>() {
            @Override
            public void onError(ApiError apiError) {
                // Only code 1201 is handled; any other error leaves the screen open with no room
                // data bound.
                if (apiError.getCode() == 1201) {
                    ToastUtils.show(mContext, apiError.getMessage());
                    // The IM room id is passed as a string to leave the messaging session, and the
                    // server room id is used for the LEAVE_ROOM action, so both are left before
                    // finish.
                    RoomSessionManager.exitChatRoom(String.valueOf(im_room_id));
                    model.sendRoomAction(roomId, "LEAVE_ROOM");
                    finish();
                }
            }

            @Override
            public void onSuccess(ChatRoomBean beanResponse) {
                if (beanResponse == null) {
                    return;
                }
                roomBean = beanResponse;
                if (!TextUtils.isEmpty(beanResponse.notice_tip)) {
                    setTitleRight(beanResponse.notice_tip);
                    setTitleRightColor(R.color.white);
                    onTitleRightClick(view -> LinkOpener.open(beanResponse.notice_url));
                }
                // presenter is set only in createFragment; when it is null the room data is kept
                // in roomBean but not bound.
                if (null != presenter) {
                    presenter.bindRoom(roomBean);
                }
            }
        });
    }

    @Override
    public JSONObject buildStatParams() {
        JSONObjectBuilder params = JSONObjectBuilder.create();
        // Sex code 0 maps to "2" and any other value to "1"; room_id is "0" when the intent
        // carried no id.
        String sex = UserInfoManager.getSex() == 0 ? "2" : "1";
        params.put("sex", sex);
        params.put("room_id", String.valueOf(roomId));
        return StatisticsUtils.buildEvent(-16L, 5, params.build().toString());
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
