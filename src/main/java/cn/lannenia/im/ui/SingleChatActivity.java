/*
 * Activity form of a single chat page: onCreate sets the chat layout, wires the back and more
 * buttons, and places a SingleChatFragment built from the intent extras into R.id.container. Back
 * presses go first to that child through the ChatListener interface and reach the activity only
 * when the child does not consume them. Most ChatPageCallback methods are left empty.
 */
package cn.lannenia.im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.ChatListener;

import app.util.Logger2;
import app.util.Logger3;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.ui.fragment.SingleChatFragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.activity.BaseActivity;

import java.util.List;
import java.util.Map;

import callback.ChatPageCallback;

/**
 * 单聊页面
 */
@Deprecated(since = "Please use SingleChatExtActivity.")
public class SingleChatActivity extends BaseActivity implements ChatPageCallback,
        View.OnClickListener {

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    public void onChatReady() {

    }

    @Override
    public void onChatLoaded() {

    }

    /**
     * The commit is asynchronous, so onGiftSelected runs before the child is attached; a child
     * that is not a ChatListener makes the cast throw, which onCreate logs.
     */
    public void addChatFragment() {
        Fragment chatFragment = createChatFragment();
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.container, chatFragment);
        tx.commitAllowingStateLoss();
        ((ChatListener) chatFragment).onGiftSelected(SingleChatActivity.this);
    }

    @Override
    public void onSessionChanged(String title, String imId) {
    }

    @Override
    public void onMessageSent(String imId, IMMessageWrapper msg) {

    }

    @Override
    public void onMessageRecalled(IMMessage msg) {

    }

    @Override
    public void onExtraInfo(Map<String, Object> params) {

    }

    @Override
    public void onChatClosed() {

    }

    @Override
    public void onMoreClicked() {

    }

    @Override
    public void onMessagesLoaded(String imId, List<IMMessage> messages) {

    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper msg) {

    }

    /**
     * If the child's onBackPressed returns true the press counts as handled and the activity stays
     * open; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        ChatListener activeChildFragmeng = getCurrentChildFragment();
        if (activeChildFragmeng != null && activeChildFragmeng.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_back) {
            // The back button goes through onBackPressed, so the child can still intercept it.
            onBackPressed();
        } else if (id == R.id.btn_more) {
            onMoreClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_single_chat);
        Logger2.logVerbose("chat_flow", "SingleChatActivity...1");
        // The layout must contain btn_more, or this call fails outside the try block.
        View btnMore = findViewById(R.id.btn_more);
        btnMore.setVisibility(View.VISIBLE);
        btnMore.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);

        // Any exception while adding the child is only logged, leaving the page without a chat
        // fragment.
        try {
            addChatFragment();
        } catch (Exception e) {
            Logger3.e(e.getMessage());
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onTitleChanged(String title) {

    }


    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void onTitleBarClick() {

    }

    @Override
    public boolean isInputValid(String msg) {
        return true;
    }

    @Nullable
    public Fragment createChatFragment() {
        // The extras are passed as they are, which is null when the activity was started without
        // any.
        return SingleChatFragment.newInstance(getIntent().getExtras());
    }

    public Bundle getExtraArguments() {
        return null;
    }

    @Override
    public void onPageVisible() {

    }

    /**
     * Unlike the fragment version there is no try/catch here; null means the container is empty or
     * holds a fragment that is not a ChatListener.
     */
    public ChatListener getCurrentChildFragment() {
        Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (mainFragment instanceof ChatListener) {
            return (ChatListener) mainFragment;
        }
        return null;
    }

}
