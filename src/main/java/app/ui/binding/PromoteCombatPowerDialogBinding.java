/*
 * Exposes the combat-power dialog layout: five ImageViews, a RecyclerView and a TypeFontTextView
 * under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind
 * checks the seven children in a fixed order and builds the binding when all exist, otherwise it
 * throws naming the first missing id. The fields are final, so an instance keeps referring to the
 * views of the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class PromoteCombatPowerDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView powerBottomBg;

    @NonNull
    public final ImageView powerCenterBg;

    @NonNull
    public final RecyclerView powerList;

    @NonNull
    public final TypeFontTextView powerScore;

    @NonNull
    public final ImageView promoteBack;

    @NonNull
    public final ImageView promoteHeaderBg;

    @NonNull
    public final ImageView promoteTitle;

    @NonNull
    public static PromoteCombatPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to generate layout params from, so the root's
        // layout attributes are dropped and the view stays detached.
        return PromoteCombatPowerDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PromoteCombatPowerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. If attachToParent is true, root is added to parent
        // right after, so parent must then be non-null.
        View root = inflater.inflate(R.layout.attach_dialog_promote_combat_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PromoteCombatPowerDialogBinding.bind(root);
    }

    @NonNull
    public static PromoteCombatPowerDialogBinding bind(@NonNull View rootView) {
        // The chain goes powerBottomBgIv, powerCenterBgIv, powerListRv, powerScoreTxt,
        // promoteBackIv, promoteHeaderBgIv, promoteTitleIv, and id is set before each search. If
        // only promoteHeaderBgIv were absent, the first five would be found and the message would
        // name promoteHeaderBgIv.
        int id = R.id.powerBottomBgIv;
        ImageView powerBottomBg = ViewBindings.findChildViewById(rootView, id);
        if (powerBottomBg != null) {
            id = R.id.powerCenterBgIv;
            ImageView powerCenterBg = ViewBindings.findChildViewById(rootView, id);
            if (powerCenterBg != null) {
                id = R.id.powerListRv;
                RecyclerView powerList = ViewBindings.findChildViewById(rootView, id);
                if (powerList != null) {
                    id = R.id.powerScoreTxt;
                    // The lookup result is cast by assignment to TypeFontTextView, so a view with
                    // this id that is not of that type fails here with ClassCastException.
                    TypeFontTextView powerScore = ViewBindings.findChildViewById(rootView, id);
                    if (powerScore != null) {
                        id = R.id.promoteBackIv;
                        ImageView promoteBack = ViewBindings.findChildViewById(rootView, id);
                        if (promoteBack != null) {
                            id = R.id.promoteHeaderBgIv;
                            ImageView promoteHeaderBg = ViewBindings.findChildViewById(rootView, id);
                            if (promoteHeaderBg != null) {
                                id = R.id.promoteTitleIv;
                                ImageView promoteTitle = ViewBindings.findChildViewById(rootView, id);
                                if (promoteTitle != null) {
                                    // Five of the arguments are ImageViews, so the compiler cannot
                                    // catch a swapped pair; the order must follow the
                                    // constructor's parameter list.
                                    return new PromoteCombatPowerDialogBinding((ConstraintLayout) rootView,
                                      powerBottomBg, powerCenterBg, powerList, powerScore, promoteBack,
                                      promoteHeaderBg, promoteTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public PromoteCombatPowerDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView powerBottomBg, @NonNull ImageView powerCenterBg,
            @NonNull RecyclerView powerList, @NonNull TypeFontTextView powerScore,
            @NonNull ImageView promoteBack, @NonNull ImageView promoteHeaderBg,
            @NonNull ImageView promoteTitle) {
        this.rootLayout = rootLayout;
        this.powerBottomBg = powerBottomBg;
        this.powerCenterBg = powerCenterBg;
        this.powerList = powerList;
        this.powerScore = powerScore;
        this.promoteBack = promoteBack;
        this.promoteHeaderBg = promoteHeaderBg;
        this.promoteTitle = promoteTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
