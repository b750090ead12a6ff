/*
 * Binds the layout_recall_login_in_result layout to six typed fields. Either inflate overload
 * inflates the layout and delegates to bind. bind checks five children by ID in turn, casts the
 * root to ConstraintLayout and returns a holder of final fields. The first child not found ends
 * the lookups with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * 召回登录结果绑定器.
 */
public final class RecallLoginInResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btOk;

    /**
     * Declared as plain View, so bind accepts whatever view type carries the content_view ID.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final NetImageView guangBgView;

    @NonNull
    public final LinearLayout rewardsList;

    @NonNull
    public final ImageView topImgIv;

    @NonNull
    public static RecallLoginInResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecallLoginInResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // without attaching it; the addView below needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_recall_login_in_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RecallLoginInResultBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btOk,
            @NonNull View contentView, @NonNull NetImageView guangBgView, @NonNull LinearLayout rewardsList,
            @NonNull ImageView topImgIv) {
        this.rootLayout = rootLayout;
        this.btOk = btOk;
        this.contentView = contentView;
        this.guangBgView = guangBgView;
        this.rewardsList = rewardsList;
        this.topImgIv = topImgIv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecallLoginInResultBinding bind(@NonNull View view) {
        // A break out of the labelled block skips the return and lands on the throw, with id still
        // set to the lookup that failed.
        int id = R.id.bt_ok;
        missingId: {
        TextView btOk = ViewBindings.findChildViewById(view, id);
        if (btOk == null) {
            break missingId;
        }

        id = R.id.content_view;
        View contentView = ViewBindings.findChildViewById(view, id);
        if (contentView == null) {
            break missingId;
        }

        id = R.id.guang_bg_view;
        NetImageView guangBgView = ViewBindings.findChildViewById(view, id);
        if (guangBgView == null) {
            break missingId;
        }

        id = R.id.rewards_list;
        LinearLayout rewardsList = ViewBindings.findChildViewById(view, id);
        if (rewardsList == null) {
            break missingId;
        }

        id = R.id.top_img_iv;
        ImageView topImgIv = ViewBindings.findChildViewById(view, id);
        if (topImgIv == null) {
            break missingId;
        }

        // Reached only when all five lookups found a view; the root cast fails if the layout root
        // is not a ConstraintLayout.
        return new RecallLoginInResultBinding((ConstraintLayout) view, btOk, contentView, guangBgView, rewardsList,
                topImgIv);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, but typed as ConstraintLayout so callers need no cast.
        return this.rootLayout;
    }
}
