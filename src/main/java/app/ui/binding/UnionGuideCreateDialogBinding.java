/*
 * Binds a dialog layout with a ConstraintLayout root that holds seven required children, among
 * them a nested ConstraintLayout and a custom TypeFontTextView. inflate creates the views and bind
 * resolves them. bind looks up each id in a fixed order inside a labelled block and builds the
 * binding only when none is missing. If one is missing, the id it was checking is turned into a
 * resource name for the exception. Callers reach the root through getRoot or getRootLayout, which
 * both return the same ConstraintLayout.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UnionGuideCreateDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentIconIv;

    @NonNull
    public final TypeFontTextView createUnionTv;

    @NonNull
    public final ImageView titleIconIv;

    @NonNull
    public final TextView toJoinUnionTv;

    @NonNull
    public final TextView unionGuideCreateTv;

    @NonNull
    public final ConstraintLayout unionGuideCreateVipCl;

    @NonNull
    public final ImageView unionGuideCreateVipIv;

    /**
     * Every argument is assumed non-null; bind supplies them only after checking each one, while a
     * direct caller has no such check.
     */
    public UnionGuideCreateDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView contentIconIv,
            @NonNull TypeFontTextView createUnionTv, @NonNull ImageView titleIconIv,
            @NonNull TextView toJoinUnionTv, @NonNull TextView unionGuideCreateTv,
            @NonNull ConstraintLayout unionGuideCreateVipCl,
            @NonNull ImageView unionGuideCreateVipIv) {
        this.rootLayout = rootView;
        this.contentIconIv = contentIconIv;
        this.createUnionTv = createUnionTv;
        this.titleIconIv = titleIconIv;
        this.toJoinUnionTv = toJoinUnionTv;
        this.unionGuideCreateTv = unionGuideCreateTv;
        this.unionGuideCreateVipCl = unionGuideCreateVipCl;
        this.unionGuideCreateVipIv = unionGuideCreateVipIv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UnionGuideCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller has to place the returned root into
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionGuideCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps the layout params from the
        // parent; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_union_guide_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnionGuideCreateDialogBinding bind(@NonNull View view) {
        int id;
        // Lookups stop at the first id that is not found, so the exception reports one missing
        // view even when several are absent.
        missingId: {
            id = R.id.contentIconIv;
            ImageView contentIconIv = ViewBindings.findChildViewById(view, id);
            if (contentIconIv == null) {
                break missingId;
            }

            id = R.id.createUnionTv;
            // The view is assigned to TypeFontTextView, so a view with this id of another type
            // fails with ClassCastException rather than reporting it as missing.
            TypeFontTextView createUnionTv = ViewBindings.findChildViewById(view, id);
            if (createUnionTv == null) {
                break missingId;
            }

            id = R.id.titleIconIv;
            ImageView titleIconIv = ViewBindings.findChildViewById(view, id);
            if (titleIconIv == null) {
                break missingId;
            }

            id = R.id.toJoinUnionTv;
            TextView toJoinUnionTv = ViewBindings.findChildViewById(view, id);
            if (toJoinUnionTv == null) {
                break missingId;
            }

            id = R.id.unionGuideCreateTv;
            TextView unionGuideCreateTv = ViewBindings.findChildViewById(view, id);
            if (unionGuideCreateTv == null) {
                break missingId;
            }

            id = R.id.unionGuideCreateVipCl;
            // This is a nested ConstraintLayout found among the children, separate from the root
            // that becomes rootLayout.
            ConstraintLayout unionGuideCreateVipCl = ViewBindings.findChildViewById(view, id);
            if (unionGuideCreateVipCl == null) {
                break missingId;
            }

            id = R.id.unionGuideCreateVipIv;
            ImageView unionGuideCreateVipIv = ViewBindings.findChildViewById(view, id);
            if (unionGuideCreateVipIv == null) {
                break missingId;
            }

            // The root is cast without a check; only after all seven children are found does this
            // line run.
            return new UnionGuideCreateDialogBinding((ConstraintLayout) view, contentIconIv, createUnionTv,
                    titleIconIv, toJoinUnionTv, unionGuideCreateTv, unionGuideCreateVipCl, unionGuideCreateVipIv);
        }
        // Example: if contentIconIv and createUnionTv are found but titleIconIv is not, id holds
        // the titleIconIv id here and its full resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
