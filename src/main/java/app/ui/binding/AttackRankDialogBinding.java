/*
 * Holds typed references to the views of the dialog_attack_rank layout, so callers need not look
 * them up again. Either inflate overload builds the layout and passes its root to bind. bind looks
 * up seven children by ID in a fixed order. It then either returns a fully populated binding or
 * throws, naming the first missing ID. All fields are final and set once in the constructor, so a
 * binding always refers to the view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class AttackRankDialogBinding implements ViewBinding {
    /**
     * Root of the layout, which bind casts to FrameLayout; getRoot and getRootLayout both return
     * this same object.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Child found under btn_back; its ID comes from a different R class than the other children.
     */
    @NonNull
    public final IconButtonTextView backButton;

    @NonNull
    public final RoundedImageView mineAvatar;

    /**
     * Bound to mine_nick_tv; like every child field here, bind never stores null because a missing
     * view throws first.
     */
    @NonNull
    public final TextView mineNick;

    @NonNull
    public final TextView mineRank;

    @NonNull
    public final TextView mineScore;

    /**
     * RecyclerView found under rank_rv; nothing in this binding sets an adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView rankRecycler;

    @NonNull
    public final TextView rankTypeText;

    public AttackRankDialogBinding(@NonNull FrameLayout rootView,
            @NonNull IconButtonTextView backButton, @NonNull RoundedImageView mineAvatar,
            @NonNull TextView mineNick, @NonNull TextView mineRank, @NonNull TextView mineScore,
            @NonNull RecyclerView rankRecycler, @NonNull TextView rankTypeText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.mineAvatar = mineAvatar;
        this.mineNick = mineNick;
        this.mineRank = mineRank;
        this.mineScore = mineScore;
        this.rankRecycler = rankRecycler;
        this.rankTypeText = rankTypeText;
    }

    /**
     * Same object as getRoot, typed as FrameLayout so callers need no cast.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AttackRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttackRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches manually below; a parent, when given,
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_attack_rank, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttackRankDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // btn_back is read from cn.dorlalin.rtc.R rather than the app's R class. The view must
            // still be inside this layout, and because it is checked first, it is the one reported
            // when several views are missing.
            id = cn.dorlalin.rtc.R.id.btn_back;
            IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.mine_avatar_iv;
            RoundedImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mineAvatar == null) {
                break missingId;
            }

            id = R.id.mine_nick_tv;
            TextView mineNick = ViewBindings.findChildViewById(rootView, id);
            if (mineNick == null) {
                break missingId;
            }

            id = R.id.mine_rank_tv;
            TextView mineRank = ViewBindings.findChildViewById(rootView, id);
            if (mineRank == null) {
                break missingId;
            }

            id = R.id.mine_score_tv;
            TextView mineScore = ViewBindings.findChildViewById(rootView, id);
            if (mineScore == null) {
                break missingId;
            }

            id = R.id.rank_rv;
            RecyclerView rankRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rankRecycler == null) {
                break missingId;
            }

            id = R.id.rank_type_tv;
            TextView rankTypeText = ViewBindings.findChildViewById(rootView, id);
            if (rankTypeText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout, even when all
            // children were found.
            return new AttackRankDialogBinding((FrameLayout) rootView, backButton, mineAvatar,
                    mineNick, mineRank, mineScore, rankRecycler, rankTypeText);
        }
        // Reached only through a break, when id holds the ID of the first view that was not found;
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
