/*
 * Holds typed references to the views of the dialog_voice_room_message layout, so callers use
 * fields instead of repeated id searches. A caller either inflates the layout through an inflate
 * method, which hands the new root to bind, or passes an already inflated root straight to bind.
 * bind resolves sixteen child views by id in a fixed order. It throws a NullPointerException
 * naming the first id it cannot find. The root must be a PanelSwitchLayout and is stored twice, as
 * rootLayout and as switchLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.ExpandContentHorizontalRecyclerView;
import cn.lannenia.sweet.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

/**
 * Dialog layout: {@code dialog_voice_room_message.xml}.
 */
public final class DialogLantaRenMessageBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor. bind calls that constructor only after
     * every lookup has returned a non-null view, which is what the NonNull annotations rely on.
     */
    @NonNull
    public final PanelView audioPanel;

    @NonNull
    public final AppCompatTextView barrageGroupTitle;

    @NonNull
    public final LinearContentContainer contentContainer;

    @NonNull
    public final ExpandContentHorizontalRecyclerView danmuListRecycler;

    @NonNull
    public final LinearLayoutCompat danmuScrollView;

    @NonNull
    public final FrameLayout danmuSwitchHint;

    @NonNull
    public final View dialogContentBg;

    @NonNull
    public final FrameLayout dialogEmptyArea;

    @NonNull
    public final PanelView emoticonPanel;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final View inputBottomSpacer;

    @NonNull
    public final ImageView audioInputIcon;

    @NonNull
    public final ImageView emoticonIcon;

    @NonNull
    public final View messageInputBg;

    @NonNull
    public final PanelContainer panelContainer;

    /**
     * The inflated root itself, returned by both getRoot and getRootLayout.
     */
    @NonNull
    public final PanelSwitchLayout rootLayout;

    /**
     * Same object as rootLayout, because bind fills both from casts of the one root view, so
     * changes through either reference reach the same layout.
     */
    @NonNull
    public final PanelSwitchLayout switchLayout;

    @NonNull
    public final TextView sendText;

    /**
     * Only copies references and does no checking. A direct caller must supply non-null views and
     * pass the same root as rootLayout and switchLayout to match what bind produces.
     */
    public DialogLantaRenMessageBinding(
            @NonNull PanelSwitchLayout rootLayout,
            @NonNull PanelView audioPanel,
            @NonNull AppCompatTextView barrageGroupTitle,
            @NonNull LinearContentContainer contentContainer,
            @NonNull ExpandContentHorizontalRecyclerView danmuListRecycler,
            @NonNull LinearLayoutCompat danmuScrollView,
            @NonNull FrameLayout danmuSwitchHint,
            @NonNull View dialogContentBg,
            @NonNull FrameLayout dialogEmptyArea,
            @NonNull PanelView emoticonPanel,
            @NonNull EditText messageInput,
            @NonNull View inputBottomSpacer,
            @NonNull ImageView audioInputIcon,
            @NonNull ImageView emoticonIcon,
            @NonNull View messageInputBg,
            @NonNull PanelContainer panelContainer,
            @NonNull PanelSwitchLayout switchLayout,
            @NonNull TextView sendText) {
        this.rootLayout = rootLayout;
        this.audioPanel = audioPanel;
        this.barrageGroupTitle = barrageGroupTitle;
        this.contentContainer = contentContainer;
        this.danmuListRecycler = danmuListRecycler;
        this.danmuScrollView = danmuScrollView;
        this.danmuSwitchHint = danmuSwitchHint;
        this.dialogContentBg = dialogContentBg;
        this.dialogEmptyArea = dialogEmptyArea;
        this.emoticonPanel = emoticonPanel;
        this.messageInput = messageInput;
        this.inputBottomSpacer = inputBottomSpacer;
        this.audioInputIcon = audioInputIcon;
        this.emoticonIcon = emoticonIcon;
        this.messageInputBg = messageInputBg;
        this.panelContainer = panelContainer;
        this.switchLayout = switchLayout;
        this.sendText = sendText;
    }

    @NonNull
    public static DialogLantaRenMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLantaRenMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. Passing parent still lets the inflater build layout params,
        // and attaching by hand below keeps the returned view the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.dialog_voice_room_message, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, since it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLantaRenMessageBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each step sets id before searching, and a null result breaks out of the block and skips
        // the constructor. The order decides which id is reported when several are missing: with
        // both et_message and tv_send absent, id stops at et_message.
        lookup: {
        id = R.id.audio_panel_view;
        // A view with this id but a different class fails the cast with ClassCastException instead
        // of producing the missing-view message.
        PanelView audioPanel = (PanelView) ViewBindings.findChildViewById(rootView, id);
        if (audioPanel == null) {
            break lookup;
        }
        id = R.id.barrage_group_title_tv;
        AppCompatTextView barrageGroupTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (barrageGroupTitle == null) {
            break lookup;
        }
        id = R.id.content_container;
        LinearContentContainer contentContainer = (LinearContentContainer) ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            break lookup;
        }
        id = R.id.danmu_list_rv;
        ExpandContentHorizontalRecyclerView danmuListRecycler =
                (ExpandContentHorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (danmuListRecycler == null) {
            break lookup;
        }
        id = R.id.danmu_scroll_view;
        LinearLayoutCompat danmuScrollView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (danmuScrollView == null) {
            break lookup;
        }
        id = R.id.danmuSwitchHintFl;
        FrameLayout danmuSwitchHint = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (danmuSwitchHint == null) {
            break lookup;
        }
        id = R.id.dialog_content_bg;
        View dialogContentBg = ViewBindings.findChildViewById(rootView, id);
        if (dialogContentBg == null) {
            break lookup;
        }
        id = R.id.dialog_empty_area;
        FrameLayout dialogEmptyArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (dialogEmptyArea == null) {
            break lookup;
        }
        id = R.id.emoticon_panel_view;
        PanelView emoticonPanel = (PanelView) ViewBindings.findChildViewById(rootView, id);
        if (emoticonPanel == null) {
            break lookup;
        }
        id = R.id.et_message;
        EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (messageInput == null) {
            break lookup;
        }
        id = R.id.input_bottom_spacer;
        View inputBottomSpacer = ViewBindings.findChildViewById(rootView, id);
        if (inputBottomSpacer == null) {
            break lookup;
        }
        id = R.id.iv_audio_input;
        ImageView audioInputIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (audioInputIcon == null) {
            break lookup;
        }
        id = R.id.iv_emoticon;
        ImageView emoticonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emoticonIcon == null) {
            break lookup;
        }
        id = R.id.message_input_bg;
        View messageInputBg = ViewBindings.findChildViewById(rootView, id);
        if (messageInputBg == null) {
            break lookup;
        }
        id = R.id.panel_container;
        PanelContainer panelContainer = (PanelContainer) ViewBindings.findChildViewById(rootView, id);
        if (panelContainer == null) {
            break lookup;
        }

        // The root is cast rather than looked up because findChildViewById searches the root's
        // children, not the root itself. A root that is not a PanelSwitchLayout throws
        // ClassCastException here, before tv_send is checked.
        PanelSwitchLayout switchLayout = (PanelSwitchLayout) rootView;
        id = R.id.tv_send;
        TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sendText == null) {
            break lookup;
        }

        // Reached only when all sixteen lookups succeeded. rootView is cast again for rootLayout,
        // so rootLayout and switchLayout are identical.
        return new DialogLantaRenMessageBinding((PanelSwitchLayout) rootView, audioPanel, barrageGroupTitle,
                contentContainer, danmuListRecycler, danmuScrollView, danmuSwitchHint, dialogContentBg,
                dialogEmptyArea, emoticonPanel, messageInput, inputBottomSpacer, audioInputIcon, emoticonIcon,
                messageInputBg, panelContainer, switchLayout, sendText);
        }
        // The id left by the failed step becomes its full resource name, which getResourceName
        // formats as package:type/entry, so the message points to the exact id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public PanelSwitchLayout getRootLayout() {
        // Typed access to the same root that getRoot returns as a plain View.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
