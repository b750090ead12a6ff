/*
 * Gives typed access to the views of a match record list item: a ConstraintLayout root with an
 * avatar, a background view, a free-times group and six text views for chat, duration, free, match
 * time, nickname and private chat. The inflate overloads create the item_match_record layout and
 * pass its root to bind. bind finds the nine children by ID in a fixed order and builds an
 * instance only when each one is present. The fields are final and assigned once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class MatchRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    /**
     * Held as a plain View, so the layout may use any widget under bgView.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView chatTv;

    @NonNull
    public final TextView durationTv;

    @NonNull
    public final LinearLayout freeTimesView;

    @NonNull
    public final TextView freeTv;

    @NonNull
    public final TextView matchTimeTv;

    @NonNull
    public final TextView nickNameTv;

    @NonNull
    public final TextView privateChatTv;

    public MatchRecordBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
            @NonNull View bgView, @NonNull TextView chatTv, @NonNull TextView durationTv,
            @NonNull LinearLayout freeTimesView, @NonNull TextView freeTv,
            @NonNull TextView matchTimeTv, @NonNull TextView nickNameTv,
            @NonNull TextView privateChatTv) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgView = bgView;
        this.chatTv = chatTv;
        this.durationTv = durationTv;
        this.freeTimesView = freeTimesView;
        this.freeTv = freeTv;
        this.matchTimeTv = matchTimeTv;
        this.nickNameTv = nickNameTv;
        this.privateChatTv = privateChatTv;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent the root's layout parameters are dropped and nothing is attached.
     */
    @NonNull
    public static MatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attachment happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_match_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view the layout's root view
     */
    @NonNull
    public static MatchRecordBinding bind(@NonNull View view) {
        int id;
        // Storing each ID in id before its lookup means a break leaves id at the first missing
        // child; if avatarIv through durationTv are found but freeTimesView is not, the message
        // names freeTimesView and the last four lookups are skipped.
        missingId: {
            id = R.id.avatarIv;
            RoundedImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(view, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.chatTv;
            TextView chatTv = ViewBindings.findChildViewById(view, id);
            if (chatTv == null) {
                break missingId;
            }

            id = R.id.durationTv;
            TextView durationTv = ViewBindings.findChildViewById(view, id);
            if (durationTv == null) {
                break missingId;
            }

            id = R.id.freeTimesView;
            LinearLayout freeTimesView = ViewBindings.findChildViewById(view, id);
            if (freeTimesView == null) {
                break missingId;
            }

            id = R.id.freeTv;
            TextView freeTv = ViewBindings.findChildViewById(view, id);
            if (freeTv == null) {
                break missingId;
            }

            id = R.id.matchTimeTv;
            TextView matchTimeTv = ViewBindings.findChildViewById(view, id);
            if (matchTimeTv == null) {
                break missingId;
            }

            id = R.id.nickNameTv;
            TextView nickNameTv = ViewBindings.findChildViewById(view, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.privateChatTv;
            TextView privateChatTv = ViewBindings.findChildViewById(view, id);
            if (privateChatTv == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException after all nine children were found.
            return new MatchRecordBinding((ConstraintLayout) view, avatar, bgView, chatTv,
                    durationTv, freeTimesView, freeTv, matchTimeTv, nickNameTv, privateChatTv);
        }
        // getResourceName yields a package:id/entry name, so the message identifies the missing
        // child rather than a raw int.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
