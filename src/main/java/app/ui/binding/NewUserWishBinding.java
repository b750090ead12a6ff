/*
 * Binds the views of the dialog_new_user_wish layout to typed fields. Either inflate overload
 * creates the layout and passes its root to bind, which looks up five required children by ID and
 * builds a holder of final fields around them. Callers then read the public fields or getRoot. A
 * missing child makes bind throw instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.barrage.BarrageView;

/**
 * 新人愿望绑定器.
 */
public final class NewUserWishBinding implements ViewBinding {
    /**
     * The layout's root, which bind gets by casting the given view, so a root of any other class
     * fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final NetImageView ivImage;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final BarrageView viewDanmaku;

    @NonNull
    public static NewUserWishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container to build layout params from and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // while still returning the new root; when attachToParent is true the root is added by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_new_user_wish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NewUserWishBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnClose,
            @NonNull TextView btnOk, @NonNull NetImageView ivImage, @NonNull ImageView ivTop,
            @NonNull BarrageView viewDanmaku) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.ivImage = ivImage;
        this.ivTop = ivTop;
        this.viewDanmaku = viewDanmaku;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewUserWishBinding bind(@NonNull View view) {
        // id is set before each lookup, so after a break out of the labelled block the message
        // names the first child that was not found, in lookup order.
        int id = R.id.btn_close;
        missingId: {
        TextView btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose == null) {
            break missingId;
        }

        id = R.id.btn_ok;
        TextView btnOk = ViewBindings.findChildViewById(view, id);
        if (btnOk == null) {
            break missingId;
        }

        // This ID comes from cn.dorlalin.rtc.R rather than the app's own R class, so the layout's
        // image view must carry that class's iv_image ID to be found.
        id = cn.dorlalin.rtc.R.id.iv_image;
        NetImageView ivImage = ViewBindings.findChildViewById(view, id);
        if (ivImage == null) {
            break missingId;
        }

        id = R.id.iv_top;
        ImageView ivTop = ViewBindings.findChildViewById(view, id);
        if (ivTop == null) {
            break missingId;
        }

        id = R.id.view_danmaku;
        BarrageView viewDanmaku = ViewBindings.findChildViewById(view, id);
        if (viewDanmaku == null) {
            break missingId;
        }

        return new NewUserWishBinding((ConstraintLayout) view, btnClose, btnOk, ivImage, ivTop, viewDanmaku);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the exception
        // text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
