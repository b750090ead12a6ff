/*
 * Manages one invite announcement bar in a chat screen. The constructor inflates it, and bind
 * either hides it for a null attachment or shows it, wires a click that opens
 * CPRelationInviteDialog, attaches it through ChatListener.addView and reports one analytics view
 * per invite id. The binding and inviteId are shared state across calls. unbind detaches the view
 * and drops the binding, after which bind does nothing.
 */
package app.chat2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import analytics2.AnalyticsReporter;
import app.chat.ui.ChatListener;
import app.ui.binding.ChatAnnouncementInviteBinding;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.command.CPAnnouncementAttachment;
import cn.lannenia.peanut.module.user.contract.dialog.CPRelationInviteDialog;
import cn.lannenia.peanut.util.UiUtils;

import app.util.ClickThrottle;

public final class CPAnnouncementViewHolder {
    /**
     * Null only after unbind, and each method checks it before touching the view.
     */
    @Nullable
    public ChatAnnouncementInviteBinding binding;
    /**
     * Id of the invite last reported, used to skip repeat reports; null when nothing has been
     * reported.
     */
    @Nullable
    public Long inviteId;

    public CPAnnouncementViewHolder(LayoutInflater layoutInflater) {
        this.binding = ChatAnnouncementInviteBinding.inflate(layoutInflater);
        this.binding.rootView.setLayoutParams(createLayoutParams(false));
    }

    /**
     * Width -1 is MATCH_PARENT and the height is 36 dp; a top margin from dimen_2_dp is added only
     * when z is true and the binding still exists.
     */
    public final LinearLayout.LayoutParams createLayoutParams(boolean z) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, UiUtils.dpToPx(36));
        if (z) {
            ChatAnnouncementInviteBinding chatAnnouncementInviteBinding = this.binding;
            // Resources come from the bound view, so without it the params are returned with no
            // margin.
            if (chatAnnouncementInviteBinding == null) {
                return layoutParams;
            }
            layoutParams.topMargin = this.binding.rootView.getResources().getDimensionPixelSize(R.dimen.dimen_2_dp);
        }
        return layoutParams;
    }

    public void bind(@Nullable final CPAnnouncementAttachment cPAnnouncementAttachment, boolean z, final ChatListener chatListener, final FragmentManager fragmentManager) {
        if (this.binding == null) {
            return;
        }
        // Clearing inviteId means the next non-null attachment is reported again, even if it has
        // the same id; 8 is GONE.
        if (cPAnnouncementAttachment == null) {
            this.inviteId = null;
            this.binding.rootView.setVisibility(8);
            this.binding.rootView.setOnClickListener(null);
            chatListener.onViewEvent(this.binding.rootView, 1);
            return;
        }
        this.binding.rootView.setLayoutParams(createLayoutParams(z));
        // 0 is VISIBLE. The click listener captures this call's attachment and fragmentManager,
        // and each bind replaces it.
        this.binding.rootView.setVisibility(0);
        this.binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores fast repeat clicks and clicks after the manager has saved its state.
                if (ClickThrottle.isRepeatClick() || fragmentManager.isStateSaved()) {
                    return;
                }
                if (fragmentManager.findFragmentByTag(CPRelationInviteDialog.class.getName()) == null) {
                    CPRelationInviteDialog.Companion.show(fragmentManager, cPAnnouncementAttachment);
                }
            }
        });
        // A child that already has a parent cannot be added to another ViewGroup, so it is
        // attached only when detached.
        if (this.binding.rootView.getParent() == null) {
            chatListener.addView(this.binding.rootView, 1);
        }
        // If addView did not attach it, nothing is reported and inviteId stays unchanged, so a
        // later bind can still report.
        if (this.binding.rootView.getParent() == null) {
            return;
        }
        // Report the view only once per invite.
        Long l = this.inviteId;
        // Example: binding invite 5 twice reports once; then invite 6 reports again.
        if (l == null || l.longValue() != cPAnnouncementAttachment.getInviteId()) {
            this.inviteId = Long.valueOf(cPAnnouncementAttachment.getInviteId());
            AnalyticsReporter.reportView(this.binding.rootView.getContext(), -800932, 30);
        }
    }

    /**
     * After this the holder cannot be reused, because bind returns early once binding is null.
     */
    public void unbind() {
        this.inviteId = null;
        ChatAnnouncementInviteBinding chatAnnouncementInviteBinding = this.binding;
        if (chatAnnouncementInviteBinding != null) {
            chatAnnouncementInviteBinding.rootView.setOnClickListener(null);
            ViewParent parent = this.binding.rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.binding.rootView);
            }
            this.binding = null;
        }
    }
}
