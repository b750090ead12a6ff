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

/**
 * Binds dialog_attack_rank under a FrameLayout root. All seven children are required; a missing
 * one makes bind throw instead of returning a partial binding.
 */
public final class AttackRankDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final IconButtonTextView btnBack;

    @NonNull
    public final RoundedImageView mineAvatarIv;

    @NonNull
    public final TextView mineNickTv;

    @NonNull
    public final TextView mineRankTv;

    @NonNull
    public final TextView mineScoreTv;

    @NonNull
    public final RecyclerView rankRv;

    @NonNull
    public final TextView rankTypeTv;

    public AttackRankDialogBinding(@NonNull FrameLayout rootView,
            @NonNull IconButtonTextView btnBack, @NonNull RoundedImageView mineAvatarIv,
            @NonNull TextView mineNickTv, @NonNull TextView mineRankTv, @NonNull TextView mineScoreTv,
            @NonNull RecyclerView rankRv, @NonNull TextView rankTypeTv) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.mineAvatarIv = mineAvatarIv;
        this.mineNickTv = mineNickTv;
        this.mineRankTv = mineRankTv;
        this.mineScoreTv = mineScoreTv;
        this.rankRv = rankRv;
        this.rankTypeTv = rankTypeTv;
    }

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
        // With no parent, the root's layout_ attributes take effect only once it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttackRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so that attaching happens only in the addView below. That call needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_attack_rank, parent, false);
        if (attachToParent) {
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
            IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.mine_avatar_iv;
            // The view under this ID must be a RoundedImageView; a plain ImageView there fails the
            // cast.
            RoundedImageView mineAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (mineAvatarIv == null) {
                break missingId;
            }

            id = R.id.mine_nick_tv;
            TextView mineNickTv = ViewBindings.findChildViewById(rootView, id);
            if (mineNickTv == null) {
                break missingId;
            }

            id = R.id.mine_rank_tv;
            TextView mineRankTv = ViewBindings.findChildViewById(rootView, id);
            if (mineRankTv == null) {
                break missingId;
            }

            id = R.id.mine_score_tv;
            TextView mineScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (mineScoreTv == null) {
                break missingId;
            }

            id = R.id.rank_rv;
            RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
            if (rankRv == null) {
                break missingId;
            }

            id = R.id.rank_type_tv;
            TextView rankTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTypeTv == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws.
            return new AttackRankDialogBinding((FrameLayout) rootView, btnBack, mineAvatarIv,
                    mineNickTv, mineRankTv, mineScoreTv, rankRv, rankTypeTv);
        }
        // Reached only through a break; id holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
