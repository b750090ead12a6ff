/*
 * Binds layout_chat_announcement_invite, whose root is a FrameLayout, and exposes its action
 * LinearLayout and title text view. inflate produces the tree and optionally attaches it. bind
 * then resolves both children and fails with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ChatAnnouncementInviteBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout announcementInviteActionLayout;

    @NonNull
    public final TextView announcementInviteTitleTxt;

    @NonNull
    public static ChatAnnouncementInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent and no attach, so the caller must add the returned
        // root somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatAnnouncementInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToParent controls the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_announcement_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ChatAnnouncementInviteBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout announcementInviteActionLayout,
            @NonNull TextView announcementInviteTitleTxt) {
        this.rootView = rootView;
        this.announcementInviteActionLayout = announcementInviteActionLayout;
        this.announcementInviteTitleTxt = announcementInviteTitleTxt;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        // Typed as FrameLayout to match this layout's root; it is the same object that getRoot
        // returns.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatAnnouncementInviteBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The action layout is looked up before the title, so if both are missing only
            // announcementInviteActionLayout appears in the exception.
            id = R.id.announcementInviteActionLayout;
            LinearLayout announcementInviteActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (announcementInviteActionLayout == null) {
                break missingId;
            }

            id = R.id.announcementInviteTitleTxt;
            TextView announcementInviteTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (announcementInviteTitleTxt == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is a FrameLayout. Binding a view with any
            // other root type throws ClassCastException.
            return new ChatAnnouncementInviteBinding((FrameLayout) rootView,
                    announcementInviteActionLayout, announcementInviteTitleTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is "Missing required view with ID: " followed by the full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
