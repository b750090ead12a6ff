/*
 * Binds the group chat input bar, a LinearLayoutCompat holding five image buttons, a message
 * EditText, record and send labels and a right-hand frame. inflate builds
 * R.layout.include_group_chat_input and hands the root to bind. bind looks up the nine children
 * one by one in a fixed order and stops at the first that is absent, reporting its id in a
 * NullPointerException. Only when all nine are found are they stored, with the root, in the public
 * final fields that callers use to wire up the bar.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class GroupChatInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView btnAudio;

    @NonNull
    public final ImageView btnEmoji;

    @NonNull
    public final ImageView btnGame;

    @NonNull
    public final ImageView btnImg;

    @NonNull
    public final ImageView btnRedPacket;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final TextView recordText;

    @NonNull
    public final TextView sendText;

    /**
     * viewRight is held as a FrameLayout; its contents are not bound here, so code that needs
     * views inside it must look them up itself.
     */
    @NonNull
    public final FrameLayout viewRight;

    /**
     * The constructor stores its arguments without checks; the non-null guarantee comes from bind,
     * which calls it only after every lookup has succeeded.
     */
    public GroupChatInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnAudio,
                                 @NonNull ImageView btnEmoji, @NonNull ImageView btnGame,
                                 @NonNull ImageView btnImg, @NonNull ImageView btnRedPacket,
                                 @NonNull EditText messageInput, @NonNull TextView recordText,
                                 @NonNull TextView sendText, @NonNull FrameLayout viewRight) {
        this.rootView = rootView;
        this.btnAudio = btnAudio;
        this.btnEmoji = btnEmoji;
        this.btnGame = btnGame;
        this.btnImg = btnImg;
        this.btnRedPacket = btnRedPacket;
        this.messageInput = messageInput;
        this.recordText = recordText;
        this.sendText = sendText;
        this.viewRight = viewRight;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupChatInputBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the root passed to bind is the LinearLayoutCompat
        // itself, whatever attachToParent says.
        View root = inflater.inflate(R.layout.include_group_chat_input, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupChatInputBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The order of these checks decides which id is reported. For example, if btn_game and
        // tv_send are both missing, btn_game is found absent first and is the one named.
        missingId: {
            id = R.id.btn_audio;
            ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnAudio == null) {
                break missingId;
            }

            id = R.id.btn_emoji;
            ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
            if (btnEmoji == null) {
                break missingId;
            }

            id = R.id.btn_game;
            ImageView btnGame = ViewBindings.findChildViewById(rootView, id);
            if (btnGame == null) {
                break missingId;
            }

            id = R.id.btn_img;
            ImageView btnImg = ViewBindings.findChildViewById(rootView, id);
            if (btnImg == null) {
                break missingId;
            }

            id = R.id.btn_red_packet;
            ImageView btnRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (btnRedPacket == null) {
                break missingId;
            }

            // The lookup result is cast to EditText on assignment, so a non-EditText view with
            // this id throws ClassCastException rather than the missing-view error.
            id = R.id.et_message;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView recordText = ViewBindings.findChildViewById(rootView, id);
            if (recordText == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = R.id.view_right;
            FrameLayout viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The root must really be a LinearLayoutCompat; a plain LinearLayout root fails this
            // cast.
            return new GroupChatInputBinding((LinearLayoutCompat) rootView, btnAudio, btnEmoji, btnGame,
                    btnImg, btnRedPacket, messageInput, recordText, sendText, viewRight);
        }
        // The resource name comes from the root's Resources, so the message shows the id's full
        // resource name rather than its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
