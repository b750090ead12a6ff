/*
 * Holds typed references to the views of the dialog_cp_room_guide layout, so callers reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * six child views in a fixed order and, once all of them exist, wraps them together with the root,
 * which must be a ConstraintLayout. The first view that is not found stops binding with a
 * NullPointerException that names that view's resource. All fields are final, so a binding never
 * changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * CP房间引导弹框布局
 */
public final class CpRoomGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Space bgSpace;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final TextView btOk;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView guideIv;

    @NonNull
    public final ImageView titleIv;
    
    /**
     * Stores the views exactly as given and checks none of them; bind is the path that makes sure
     * each one is present, so a direct caller carries that duty itself.
     */
    public CpRoomGuideBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull Space bgSpace,
                                @NonNull ImageView bgView,
                                @NonNull TextView btOk,
                                @NonNull TextView contentTv,
                                @NonNull ImageView guideIv,
                                @NonNull ImageView titleIv) {
        this.rootLayout = rootLayout;
        this.bgSpace = bgSpace;
        this.bgView = bgView;
        this.btOk = btOk;
        this.contentTv = contentTv;
        this.guideIv = guideIv;
        this.titleIv = titleIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getRootLayout return the same object; getRoot meets the ViewBinding contract
        // with the plain View type.
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static CpRoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CpRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, while
        // parent still lets the root's layout parameters be generated; attaching is then done by
        // hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cp_room_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CpRoomGuideBinding bind(@NonNull View rootView) {
        // Carries the id currently being looked up, so the code after the loop can name the view
        // that was missing.
        int id;

        // Each break leaves with the id of the first missing view
        do {
        id = R.id.bg_space;
        Space bgSpace = ViewBindings.findChildViewById(rootView, id);
        if (bgSpace == null) {
            break;
        }

        id = R.id.bg_view;
        ImageView bgView = ViewBindings.findChildViewById(rootView, id);
        if (bgView == null) {
            break;
        }

        id = R.id.bt_ok;
        TextView btOk = ViewBindings.findChildViewById(rootView, id);
        if (btOk == null) {
            break;
        }

        id = R.id.contentTv;
        TextView contentTv = ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            break;
        }

        id = R.id.guideIv;
        ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
        if (guideIv == null) {
            break;
        }

        id = R.id.titleIv;
        ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
        if (titleIv == null) {
            break;
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout, and it only
        // runs after all six lookups have succeeded.
        return new CpRoomGuideBinding((ConstraintLayout) rootView, bgSpace, bgView, btOk,
                contentTv, guideIv, titleIv);
        } while (false);
        // getResourceName turns the id into its full package:type/entry name; for example, when
        // guideIv is absent the message ends in id/guideIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
