/*
 * Drives a chat input bar by looking up its views under a root view and wiring their clicks, text
 * changes and editor actions. Each user action (send text, mention, pick an emoticon, image, gift,
 * red packet, game) is forwarded to the listener held by the SessionInfo. The constructor stores
 * the session, chat type and red-packet flag before bindViews runs, because bindViews reads them
 * to decide which buttons show and how the emoticon panel is toggled. Text state (inputState,
 * atHelper, maxInputLength, games, targetName) is shared between the click handlers and
 * sendMessage. resetInput clears the text and mention state after each send.
 */
package cn.lannenia.im.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsReporter;
import antispam.ChatUserInfo;
import app.chat.emoji.EmojiTextUtils;
import app.mention.MentionEditWatcher;
import app.mention.MentionListener;
import app.util.JsonParams;
import app.util.SpUtils;
import app.util.SystemUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.utils.ViewHelper;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.group.union.GroupChatAtMemberBean;
import cn.lannenia.im.bean.group.union.GroupChatMemberBean;
import cn.lannenia.im.bean.keep.GamesBean;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;
import cn.lannenia.im.ui.adapter.SudGameListAdapter;
import cn.lannenia.im.ui.chatemoji.ChatEmotionPanel;
import cn.lannenia.im.ui.chatemoji.EmotionViewListener;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import qk0.c_2;
import toast.ToastUtils;
import emoticon3.EmoticonPanelListener;

/**
 * Acts as View.OnClickListener so a single onClick routes the send, image, gift, audio and
 * red-packet buttons by view id, and as MentionListener so MentionEditWatcher can insert or delete
 * mention text in messageEditText.
 */
public class ChatInputHelper implements View.OnClickListener, MentionListener {
    /**
     * Values compared with chatType throughout; any other string takes the default branches, such
     * as finding the emoticon panel under root and building the popup.
     */
    public static final String CHAT_TYPE_SINGLE = "SINGLE_CHAT";
    public static final String CHAT_TYPE_ROOM = "CHAT_ROOM";
    public static final String CHAT_TYPE_VOICE_ROOM_DIALOG = "CHAT_VOICE_ROOM_DIALOG";
    public static final String CHAT_TYPE_GROUP_UNION = "CHAT_GROUP_UNION";
    public static final String CHAT_TYPE_GROUP_FAMILY = "CHAT_GROUP_FAMILY";
    /**
     * Values of inputState; a click on the audio button switches between them.
     */
    public static final int INPUT_STATE_VOICE = 1;
    public static final int INPUT_STATE_TEXT = 2;

    /**
     * Same value as INPUT_STATE_TEXT, the state inputState starts in.
     */
    public static final int DEFAULT_INPUT_STATE = 2;
    private ImageView audioButton;
    private ImageView imageButton;
    private ImageView emojiButton;
    private ImageView redPacketButton;
    private EditText messageEditText;
    private RecyclerView gameListView;
    private TextView sendView;
    private FrameLayout emotionContainer;
    private ChatEmotionPanel emotionPanel;
    private View emptyView;
    private ImageView gameButton;
    /**
     * Starts as text input; switchToKeyboard sets it to voice, showTextInput back to text.
     */
    private int inputState = 2;
    /**
     * Built in initPopupLayout and left null for voice-room dialogs, which is why isPopupShowing,
     * dismissPopup and switchToKeyboard check it for null first.
     */
    private c_2 keyboardPopup;
    /**
     * Pixels between the bottom of the last attached row of rv_list and the list's inner bottom
     * edge, refreshed on every scroll and subtracted by the builder's y callback when positive.
     */
    private int listOffset;
    /**
     * When true, resetInput keeps the current hint instead of restoring input_hint.
     */
    private boolean voiceMode;

    /**
     * Created on first use by addAtMember or addAtMembers and dropped by resetInput, so each sent
     * message starts with no mention state.
     */
    private MentionEditWatcher atHelper;
    /**
     * Zero or negative means sendMessage applies no length limit.
     */
    private int maxInputLength;
    private String chatType;
    @Nullable
    private String targetName = null;
    /**
     * Set only by setGameList with a non-empty list; the text watcher and calcGameListHeight treat
     * null as no games.
     */
    private List<GamesBean> games = null;
    private final SessionInfo chatHost;
    private final Context context;
    private final AudioRecordHelper keyboardHelper;
    @Nullable
    private ChatUserInfo currentUser = null;
    private Boolean redPacketEnabled;
    /**
     * Shared by whichever emotionPanel bindViews finds; turns panel picks into attachments or into
     * edits of messageEditText.
     */
    private final EmotionViewListener emoticonListener = new EmotionViewListener() {
        @Override
        public void onEmoticonSelected(@Nullable String tabId, EmoticonItem emoticonItem) {
            // A pick needs a non-empty panel URL even though only the show URL is sent; a missing
            // panel URL, show URL or host listener drops the pick silently.
            if (emoticonItem == null || emoticonItem.getPanelUrl() == null || TextUtils.isEmpty(emoticonItem.getPanelUrl().getDFValue()))
                return;
            if (null == chatHost || null == chatHost.getListener())
                return;
            String pUrl = null;
            if (null != emoticonItem.getShowUrl())
                pUrl = emoticonItem.getShowUrl().getDFValue();
            final ChatUserInfo nowUserInfo = currentUser;
            // With currentUser null the attachment carries an empty sender name rather than null.
            final String senderName = nowUserInfo != null ? nowUserInfo.getNick() : "";
            if (TextUtils.isEmpty(pUrl)) {
                return;
            }
            EmoticonAttachment attachment = new EmoticonAttachment();
            attachment.setId(emoticonItem.getId());
            attachment.setTabId(tabId);
            attachment.setUrl(pUrl);
            attachment.setSenderName(senderName);
            // Null if setTargetName was never called.
            attachment.setTargetName(targetName);
            chatHost.getListener().onAttachmentReady(attachment);
        }

        @Override
        public void onTextInserted(String text) {
            EditText editText = messageEditText;
            if (null == editText) {
                return;
            }
            final Editable editable = editText.getText();
            final String text1 = text;
            // The panel's delete key arrives as the text "/DEL" and is turned into a DEL key
            // press, so the EditText removes one character or the selection just as the soft
            // keyboard would.
            if (text1.equals("/DEL")) {
                editText.dispatchKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int index = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                // With no cursor the selection start and end are -1, so both are pinned to 0.
                if (index < 0) {
                    index = 0;
                    end = 0;
                }
                // Replacing the selection range inserts at the cursor when start equals end and
                // overwrites selected text otherwise; with the cursor after "ab" in "abc", the
                // text lands between b and c.
                editable.replace(index, end, text1);
            }
        }

        @Override
        public void onDeleteClick() {
            // Sends the same DEL key press as the "/DEL" text path.
            messageEditText.dispatchKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    };

    /**
     * The root view's context is cast to Activity for AudioRecordHelper, so it must be one;
     * bindViews runs last because it reads chatType and redPacketEnabled.
     */
    public ChatInputHelper(SessionInfo sessionInfo, View root, final Fragment fragment, final String chatType, Boolean redPacketEnabled) {
        chatHost = sessionInfo;
        this.chatType = chatType;
        this.redPacketEnabled = redPacketEnabled;
        context = root.getContext();
        keyboardHelper = new AudioRecordHelper((Activity) root.getContext(), root, sessionInfo.getListener());
        currentUser = IMManager.currentUser;
        bindViews(root, fragment);
    }

    /**
     * Sets game button visibility directly, overriding what bindViews or the text watcher chose.
     */
    public void setVoiceMode(boolean voiceMode) {
        this.voiceMode = voiceMode;
        if (voiceMode) {
            hideGameButton();
        } else {
            showGameButton();
        }
    }

    /**
     * Clearing the text fires the text watcher, which swaps the send view back to the image
     * button.
     */
    private void resetInput() {
        messageEditText.setText("");
        if (!voiceMode) {
            messageEditText.setHint(context.getString(R.string.input_hint));
        }
        atHelper = null;
    }

    public void noOpHook() {
    }

    private void hideGameButton() {
        // Returns early if views are not bound yet; any exception thrown while hiding is
        // swallowed.
        if (null == messageEditText) {
            return;
        }
        try {
            ViewHelper.visible(View.GONE, gameButton);
        } catch (Exception e) {
        }
    }

    private void showGameButton() {
        ViewHelper.visible(View.VISIBLE, gameButton);
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    /**
     * Checks run in order: empty text shows a toast, text over a positive maxInputLength shows a
     * toast with the limit, and a missing listener returns silently. With a limit of 100 and 120
     * typed characters, the toast shows and the text stays for editing.
     */
    private void sendMessage() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showTextToast(context, context.getString(R.string.please_input_chat_content));
            return;
        }
        if (maxInputLength > 0 && text.length() > maxInputLength) {
            ToastUtils.showTextToast(context, context.getString(R.string.chat_input_max_length, maxInputLength));
            return;
        }
        if (null == chatHost || null == chatHost.getListener()) {
            return;
        }
        // Mentions go through onMembersUpdated only in union or family groups and only if the
        // watcher has both uid and nickname lists; otherwise the text goes out via onStateChanged
        // with any mention text left as typed.
        boolean mentionFlag = null != atHelper && null != atHelper.getUids() && null != atHelper.getNicknames();
        boolean isGroupMessage = TextUtils.equals(CHAT_TYPE_GROUP_UNION, chatType) || TextUtils.equals(CHAT_TYPE_GROUP_FAMILY, chatType);
        if (mentionFlag && isGroupMessage) {
            chatHost.getListener().onMembersUpdated(text, atHelper.getNicknames(), atHelper.getUids());
        } else {
            chatHost.getListener().onStateChanged(text, false);
        }
        // Reached only after a hand-off to the listener, so a failed check keeps the typed text.
        resetInput();
    }

    public void hideKeyboard() {
        CommonUtils2.hideSoftInput(messageEditText);
    }

    /**
     * Configures the builder with a y callback, a keyboard callback, trigger callbacks and two
     * entries tied to btn_emoji and btn_game, then stores the built object in keyboardPopup.
     */
    private void initPopupLayout(final Fragment fragment) {
        if (null != emotionPanel) {
            // The emoticon panel starts collapsed so its expanded flag matches the emoji icon
            // before any callback fires.
            emotionPanel.setPanelExpanded(false);
        }
        final c_2.a_2 builder = new c_2.a_2(fragment);

        builder.b(new tk0.a_2() {

            @Override
            public int a(int y) {
                // Only a positive listOffset is subtracted; y 900 with an offset of 150 returns
                // 750, while a zero or negative offset leaves y unchanged.
                if (listOffset > 0) {
                    y -= listOffset;
                }
                return y;
            }

            @Override
            public int b() {
                return R.id.rv_list;
            }
        });

        builder.f((isKeyboardShowing, keyboardHeight) -> {
            // Only the showing case acts; a hiding signal is ignored here.
            if (isKeyboardShowing) {
                notifyInputOpened();
            }
        });

        builder.h(new uk0.g_2() {
            @Override
            public void b(zk0.a_2 panelInfo) {
                final int bindingTriggerViewId = panelInfo.getBindingTriggerViewId();
                // The emoji icon switches to the keyboard icon only when the trigger id is
                // btn_emoji.
                final boolean isEmojiShowing = (bindingTriggerViewId == R.id.btn_emoji);
                updateEmojiIcon(isEmojiShowing);

                setChatBarEnabled(true);
                setEmptyViewVisible(true);
                notifyInputOpened();

                // Besides updating the bar, a btn_more trigger opens the host's more menu and a
                // btn_game trigger in union groups reports a click.
                if (bindingTriggerViewId == R.id.btn_more && null != chatHost && null != chatHost.getListener()) {
                    chatHost.getListener().openMoreMenu();
                }
                if (bindingTriggerViewId == R.id.btn_game && TextUtils.equals(chatType, CHAT_TYPE_GROUP_UNION)) {
                    AnalyticsReporter.reportClick(context, -217, 22);
                }
            }

            @Override
            public void d() {
                // Resets the icon, hides emptyView and disables the chat bar.
                updateEmojiIcon(false);
                setEmptyViewVisible(false);
                setChatBarEnabled(false);
            }

            @Override
            public void e() {
                // Unlike d, keeps emptyView visible and calls notifyInputOpened.
                updateEmojiIcon(false);
                notifyInputOpened();
                setChatBarEnabled(false);
                setEmptyViewVisible(true);
            }

            @Override
            public void f(zk0.a_2 panelInfo, boolean isAnimation, int left, int top, int right, int bottom) {
            }
        });

        // Both entries return false from b() and their trigger id from c(); for btn_emoji, a()
        // returns 235.0F passed through wk0.a_2.b with the context.
        builder.j(new tk0.d_2() {
            @Override
            public int a() {
                return wk0.a_2.b(context, 235.0F);
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public int c() {
                return R.id.btn_emoji;
            }
        });

        builder.j(new tk0.d_2() {
            @Override
            public int a() {
                // Returns 0 until setGameList has stored games.
                return calcGameListHeight();
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public int c() {
                return R.id.btn_game;
            }
        });
        keyboardPopup = builder.m();
    }


    /**
     * Views are looked up by id under root; et_message, tv_send, btn_img, btn_audio and btn_emoji
     * are used without null checks, as are emotionFl in voice-room dialogs and btn_game in the
     * text watcher once games are set, while btn_gift and btn_red_packet may be absent.
     */
    private void bindViews(View root, final Fragment fragment) {
        messageEditText = root.findViewById(R.id.et_message);
        sendView = root.findViewById(R.id.tv_send);

        audioButton = root.findViewById(R.id.btn_audio);
        emotionContainer = root.findViewById(R.id.emotionFl);
        imageButton = root.findViewById(R.id.btn_img);
        gameButton = root.findViewById(R.id.btn_game);
        redPacketButton = root.findViewById(R.id.btn_red_packet);
        gameListView = root.findViewById(R.id.im_game_list_rv);
        emojiButton = root.findViewById(R.id.btn_emoji);
        ImageView giftButton = root.findViewById(R.id.btn_gift);
        emptyView = root.findViewById(R.id.empty_view);
        sendView.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        if (null != giftButton) {
            giftButton.setOnClickListener(this);
        }
        if (null != redPacketButton) {
            // A disabled red-packet button is hidden and gets no click listener.
            if (redPacketEnabled) {
                redPacketButton.setOnClickListener(this);
                redPacketButton.setVisibility(View.VISIBLE);
            } else {
                redPacketButton.setVisibility(View.GONE);
            }
        }

        final boolean isLantaRenDialog = CHAT_TYPE_VOICE_ROOM_DIALOG.equals(chatType);
        final boolean isGroupFamily = CHAT_TYPE_GROUP_FAMILY.equals(chatType);
        // Voice-room dialogs and family groups hide the game and gift buttons at bind time.
        if (isLantaRenDialog || isGroupFamily) {
            if (gameButton != null) {
                gameButton.setVisibility(View.GONE);
            }

            if (giftButton != null) {
                giftButton.setVisibility(View.GONE);
            }
        }

        // In voice-room dialogs the panel sits inside emotionContainer and is toggled by hand,
        // since no builder is created for this type.
        if (TextUtils.equals(CHAT_TYPE_VOICE_ROOM_DIALOG, chatType)) {

            emotionPanel = emotionContainer.findViewById(R.id.chat_emotion_panel);
            if (null != emotionPanel) {
                emotionPanel.setVisibility(View.VISIBLE);
                emotionPanel.setEmotionViewListener(emoticonListener);
                emotionPanel.setType(chatType);
            }

            // Opening the container first hides the soft keyboard and clears focus, so the focus
            // listener below does not close it again at once; closing it refocuses the text field.
            emojiButton.setOnClickListener(v -> {
                if (emotionContainer.getVisibility() == View.VISIBLE) {
                    emotionContainer.setVisibility(View.GONE);
                    updateEmojiIcon(false);
                    messageEditText.requestFocus();
                } else {
                    CommonUtils2.hideSoftInput(messageEditText);
                    messageEditText.clearFocus();
                    emotionContainer.setVisibility(View.VISIBLE);
                    updateEmojiIcon(true);
                }
            });

            // Focusing the text field while the container is open closes the container, so the
            // keyboard and emoticons are not open at once.
            messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (emotionContainer.getVisibility() == View.VISIBLE) {
                        emotionContainer.setVisibility(View.GONE);
                        updateEmojiIcon(false);
                    }
                }
            });
        } else {
            emotionPanel = root.findViewById(R.id.chat_emotion_panel);
            if (null != emotionPanel) {
                emotionPanel.setVisibility(View.VISIBLE);
                emotionPanel.setEmotionViewListener(emoticonListener);
                emotionPanel.setType(chatType);
            }
        }
        if (null != emotionPanel) {
            // The panel's own send action takes the same path as the send view, including the
            // length checks and the reset.
            emotionPanel.setOnSendTextListener(this::sendMessage);
        }

        ((RecyclerView) root.findViewById(R.id.rv_list)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                super.onScrolled(recyclerView, dx, dy);
                // Other layout managers leave listOffset at its last value.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }

                try {
                    int childCount = recyclerView.getChildCount();
                    if (childCount <= 0) {
                        return;
                    }

                    // Uses the last attached child; a list height of 1000, bottom padding 0 and a
                    // last-row bottom of 700 give a listOffset of 300.
                    View bottom = recyclerView.getChildAt(childCount - 1);
                    int bottomHeight = bottom.getBottom();
                    int listHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                    listOffset = (listHeight - bottomHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // No builder is created for voice-room dialogs, so keyboardPopup stays null for them.
        if (!TextUtils.equals(CHAT_TYPE_VOICE_ROOM_DIALOG, chatType)) {
            initPopupLayout(fragment);
        }

        messageEditText.addTextChangedListener(new TextWatcher() {
            // Range of the latest change, stored in onTextChanged and passed on in
            // afterTextChanged.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                // Empty text shows the image button and hides send, bringing the game button back
                // only in single or union chats with games loaded; any text does the reverse,
                // hiding the game button only if games are loaded.
                if (TextUtils.isEmpty(s)) {
                    final boolean showGame = TextUtils.equals(CHAT_TYPE_SINGLE, chatType) || TextUtils.equals(CHAT_TYPE_GROUP_UNION, chatType);
                    if (null != games && showGame) {
                        gameButton.setVisibility(View.VISIBLE);
                    }

                    imageButton.setVisibility(View.VISIBLE);
                    sendView.setVisibility(View.GONE);
                } else {
                    if (null != games) {
                        gameButton.setVisibility(View.GONE);
                    }
                    imageButton.setVisibility(View.GONE);
                    sendView.setVisibility(View.VISIBLE);
                }
                // In union and family groups, a one-character change that leaves the text ending
                // in "@" sends action_display_at_dialog to the host; typing "@" after "hi "
                // triggers it.
                if ((TextUtils.equals(CHAT_TYPE_GROUP_UNION, chatType) || TextUtils.equals(CHAT_TYPE_GROUP_FAMILY, chatType))
                        && count == 1 && TextUtils.equals(s.toString().substring(s.toString().length() - 1), "@")) {
                    chatHost.getListener().onTeamInfoChanged("action_display_at_dialog", null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null == s) {
                    return;
                }
                // Passes only the range recorded in onTextChanged to
                // EmojiTextUtils.applyEmojiSpans.
                EmojiTextUtils.applyEmojiSpans(context, s, start, count);
            }
        });

        // Text wraps and the field grows to at most four lines instead of scrolling sideways.
        messageEditText.setHorizontallyScrolling(false);
        messageEditText.setMaxLines(4);
        // The IME send action shares sendMessage and consumes the event; other actions fall
        // through to default handling.
        messageEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });
    }

    /**
     * Items that are not GamesBean are ignored. A click reports the game name as JSON extra and
     * writes battle_game_type to SpUtils before the host receives GAME_ITEM_CLICK with the game's
     * scheme.
     */
    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null) {
            return;
        }
        final Object item = adapter.getItem(position);
        if (item instanceof GamesBean) {
            final GamesBean gamesBean = (GamesBean) item;
            JsonParams jsonParams = new JsonParams();
            jsonParams.put("name", gamesBean.getName());
            String data = jsonParams.params.toString();
            AnalyticsReporter.reportClickWithExtra(context, -161, 22, data);
            SpUtils.put("battle_game_type", gamesBean.getBattle_game_type());
            chatHost.getListener().onTeamInfoChanged("GAME_ITEM_CLICK", gamesBean.getScheme());
        }
    }

    private int calcGameListHeight() {
        // Zero when the list view is missing or detached or no games are set.
        if (null == gameListView || null == gameListView.getParent() || null == games || games.isEmpty()) {
            return 0;
        }
        int itemGameWidth = 0;
        int width = gameListView.getWidth();
        // Before layout the width is 0, so the screen width minus wk0.a_2.b(context, 20f) is used
        // instead.
        if (width <= 0) {
            final android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels - wk0.a_2.b(context, 20f);
        }
        // 每行显示 3 个
        itemGameWidth += (width / 3 - wk0.a_2.b(context, 10f));
        // 宽高比 16:10
        itemGameWidth = (itemGameWidth * 10) / 16;
        // 行数
        final int itemCount = ((games.size() + 2) / 3);

        final int itemMargin = wk0.a_2.b(context, 10f);
        // 游戏列表高度
        final int gameListHeight = (itemGameWidth + itemMargin) * itemCount;
        return gameListHeight + wk0.a_2.b(context, 20f);
    }

    /**
     * False when no builder object exists, as in voice-room dialogs.
     */
    public boolean isPopupShowing() {
        if (keyboardPopup != null) {
            return keyboardPopup.a.L();
        }
        return false;
    }

    public void dismissPopup() {
        if (null == keyboardPopup) {
            return;
        }
        // No-op when keyboardPopup is null.
        keyboardPopup.h();
    }

    private void setChatBarEnabled(final boolean enable) {
        if (null == chatHost || null == chatHost.getListener()) {
            return;
        }
        // Forwards the flag to the host; the trigger callbacks enable it and the d and e callbacks
        // disable it.
        chatHost.getListener().setInputEnabled(enable);
    }

    public void setEmoticonAdapter(LoadState loadState) {
        if (emotionPanel != null) {
            emotionPanel.setCustomCallback(loadState);
        }
    }

    private void notifyInputOpened() {
        if (chatHost != null && chatHost.getListener() != null) {
            // Called when the builder reports the keyboard showing and from the b and e trigger
            // callbacks.
            chatHost.getListener().setLoading(true);
        }
    }

    /**
     * Fills the field without sending: it clears the text, switches to text input with focus, then
     * inserts the text at position 0 via onMentionInserted, which also schedules the keyboard.
     */
    public void sendQuickText(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        messageEditText.setText("");
        showTextInput(true);
        onMentionInserted(text, 0, text.length());
    }

    /**
     * Enters voice input: the text field and emoji button hide, keyboardHelper's touch view shows,
     * the audio button shows the keyboard icon, keyboardPopup.b() runs if it exists, and
     * inputState becomes voice so the next audio click calls showTextInput.
     */
    private void switchToKeyboard() {
        hideEmotionPanel();
        keyboardHelper.setTouchViewVisible(true);
        messageEditText.setVisibility(View.GONE);
        emojiButton.setVisibility(View.GONE);
        audioButton.setImageResource(R.mipmap.icon_keyboard);
        if (null != keyboardPopup) {
            keyboardPopup.b();
        }
        inputState = INPUT_STATE_VOICE;
    }

    //设置自定义表情
    public void setCustomEmoticon(@Nullable CustomEmoticonInfo customEmoticon) {
        if (emotionPanel != null) {
            emotionPanel.setCustomEmoticon(customEmoticon);
        }
    }

    //设置自定义表情面板监听器
    public void setCustomEmoticonListener(@Nullable EmoticonPanelListener customEmoticonPanelListener) {
        if (emotionPanel != null) {
            emotionPanel.setCustomEmoticonPanelListener(customEmoticonPanelListener);
        }
    }

    /**
     * Called back by MentionEditWatcher; schedules the keyboard, then replaces start through start
     * + length - 1 with nothing, so start 4 and length 6 clear indices 4 to 8.
     */
    @Override
    public void onMentionDeleted(int start, int length) {
        if (null == messageEditText) {
            return;
        }
        showKeyboardDelayed(true);
        messageEditText.getEditableText().replace(start, (start + length) - 1, "");
    }

    /**
     * Appends at the current end of the text; the watcher is created on first use, bound to
     * messageEditText and this listener.
     */
    public void addAtMember(long uid, String nike, boolean isAddBlank) {
        if (null == atHelper) {
            atHelper = new MentionEditWatcher(context, messageEditText, this);
        }
        atHelper.insertMention(uid, nike, messageEditText.getText().length(), isAddBlank);
    }

    @Override
    public void onMentionInserted(String item, int start, int end) {
        if (null == messageEditText) {
            return;
        }
        showKeyboardDelayed(true);
        messageEditText.getEditableText().insert(start, item);
    }

    /**
     * Members are appended at the text end in list order, with the blank flag false only for the
     * first; when isAtAll is set, addAllPersonMention also gets true only for index 0.
     */
    public void addAtMembers(GroupChatAtMemberBean groupChatAtMemberBean) {
        if (null == atHelper) {
            atHelper = new MentionEditWatcher(context, messageEditText, this);
        }
        for (int i = 0; i < groupChatAtMemberBean.getAtMemberList().size(); i++) {
            GroupChatMemberBean groupChatMemberBean = groupChatAtMemberBean.getAtMemberList().get(i);
            if (groupChatAtMemberBean.isAtAll()) {
                atHelper.addAllPersonMention(i == 0, groupChatMemberBean.getMemberUid(),
                        groupChatMemberBean.getMemberNike(), messageEditText.getText().length(), i != 0);
            } else {
                atHelper.insertMention(groupChatMemberBean.getMemberUid(), groupChatMemberBean.getMemberNike(), messageEditText.getText().length(), i != 0);
            }
        }
    }

    /**
     * Reverses switchToKeyboard but leaves keyboardPopup untouched; focus is requested only when
     * asked.
     */
    private void showTextInput(boolean focus) {
        hideEmotionPanel();
        keyboardHelper.setTouchViewVisible(false);
        messageEditText.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.VISIBLE);
        if (focus) {
            messageEditText.requestFocus();
        }
        audioButton.setImageResource(R.mipmap.icon_audio);
        inputState = INPUT_STATE_TEXT;
    }

    public void clickGameButton() {
        // Simulates a tap on btn_game, so the same handling as a real tap runs.
        gameButton.performClick();
    }

    public void setGameList(List<GamesBean> gameList) {
        // A null or empty list, or a missing list view, hides the game button and leaves games
        // unchanged.
        if (null == gameList || gameList.isEmpty() || null == gameListView) {
            if (null != gameButton) {
                gameButton.setVisibility(View.GONE);
            }
            return;
        }
        this.games = gameList;
        // Three grid columns, matching the three items per row assumed by calcGameListHeight.
        gameListView.setLayoutManager(new GridLayoutManager(context, 3));
        SudGameListAdapter adapter = new SudGameListAdapter(gameList);
        gameListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onGameItemClick);
    }

    public void setMaxInputLength(int maxInputLength) {
        // Zero or less disables the length check in sendMessage.
        this.maxInputLength = maxInputLength;
    }

    public void setInputText(String content) {
        // Empty content is ignored rather than clearing the field; otherwise the cursor moves to
        // the end.
        if (null != messageEditText && !TextUtils.isEmpty(content)) {
            messageEditText.setText(content);
            messageEditText.setSelection(content.length());
        }
    }

    public void setTargetName(@Nullable String targetName) {
        // Read each time an emoticon attachment is built.
        this.targetName = targetName;
    }

    private void setEmptyViewVisible(final boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showKeyboardDelayed(boolean focus) {
        // Posts with a 200 ms delay when focus is true, else with no delay; the isContextAlive
        // check skips it if the context is gone by then.
        messageEditText.postDelayed(() -> {
            if (!SystemUtils.isContextAlive(context)) {
                return;
            }
            if (messageEditText != null) {
                CommonUtils2.requestFocusAndShowKeyboard(messageEditText);
            }
        }, focus ? 200L : 0L);
    }

    private void setSendButtonVisible(boolean isAnim) {
        // True hides the send view and false shows it.
        if (isAnim) {
            sendView.setVisibility(View.GONE);
        } else {
            sendView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmotionPanel() {
        // 语聊房处理
        if (TextUtils.equals(CHAT_TYPE_VOICE_ROOM_DIALOG, chatType)) {
            if (null != emotionContainer && emotionContainer.getVisibility() == View.VISIBLE) {
                emotionContainer.setVisibility(View.GONE);
                updateEmojiIcon(false);
            }
        }
    }

    private void updateEmojiIcon(boolean isShowing) {
        // Always syncs the panel's expanded flag; the button icon is left alone in CHAT_TYPE_ROOM
        // chats.
        if (null != emotionPanel) {
            emotionPanel.setPanelExpanded(isShowing);
        }
        if (!TextUtils.equals(chatType, CHAT_TYPE_ROOM)) {
            emojiButton.setImageResource(isShowing ? R.mipmap.icon_keyboard : R.mipmap.msg_btn_emoji);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; the image button closes the emoticon container before the host is
        // told, and the gift button returns early if no listener exists.
        final int vid = v.getId();
        if (vid == R.id.tv_send) {
            sendMessage();
        } else if (vid == R.id.btn_img) {
            hideEmotionPanel();
            if (null != chatHost && null != chatHost.getListener()) {
                chatHost.getListener().onTeamInfoChanged("action_image", null);
            }
        } else if (vid == R.id.btn_gift) {
            if (null == chatHost || null == chatHost.getListener()) {
                return;
            }
            chatHost.getListener().onTeamInfoChanged("action_gift", null);
        } else if (vid == R.id.btn_audio) {
            // Any inputState other than voice or text makes this click do nothing.
            if (inputState == INPUT_STATE_VOICE) {
                showTextInput(true);
            } else if (inputState == INPUT_STATE_TEXT) {
                switchToKeyboard();
            }
        } else if (vid == R.id.btn_red_packet) {
            chatHost.getListener().onTeamInfoChanged("action_send_red_packet_group", null);
        }
    }
}
