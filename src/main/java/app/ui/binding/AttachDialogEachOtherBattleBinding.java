/*
 * Binds the attach_dialog_each_other_battle layout, which holds one required SVGA animation view
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which looks up that
 * single child, throws if it is absent, and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Generated ViewBinding class for `attach_dialog_each_other_battle.xml`.
 */
public final class AttachDialogEachOtherBattleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SVGAImageView battleSvga;

    public AttachDialogEachOtherBattleBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SVGAImageView battleSvga) {
        this.rootLayout = rootLayout;
        this.battleSvga = battleSvga;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AttachDialogEachOtherBattleBinding bind(@NonNull View view) {
        // With a single required child there is no id tracking: a null result throws at once,
        // naming attachEachOtherBattleSvga. The root must also be a ConstraintLayout for the cast
        // below.
        SVGAImageView battleSvga = ViewBindings.findChildViewById(view, R.id.attachEachOtherBattleSvga);
        if (battleSvga == null) {
            String resourceName = view.getResources().getResourceName(R.id.attachEachOtherBattleSvga);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        return new AttachDialogEachOtherBattleBinding(
                (ConstraintLayout) view,
                battleSvga
        );
    }

    @NonNull
    public static AttachDialogEachOtherBattleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachDialogEachOtherBattleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // The root is inflated unattached and added to container only when attachToParent is true,
        // which needs a non-null container.
        View root = inflater.inflate(R.layout.attach_dialog_each_other_battle, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
