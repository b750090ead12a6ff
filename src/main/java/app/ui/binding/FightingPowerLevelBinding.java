/*
 * Binds the views of one fighting-power level row. inflate loads the item layout and hands its
 * root to bind, which casts the root and then looks up eight required children by ID in a fixed
 * order. Each lookup first records its ID in a shared local, so when a view is absent, breaking
 * out of the labeled block leaves that ID behind for the error message. All fields are final and
 * hold direct references to the found views.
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

import cn.lannenia.sweet.R;

/**
 * 战力等级条目
 */
public final class FightingPowerLevelBinding implements ViewBinding {
    /**
     * rootLayout and contentLayout are both the root view cast in bind, so they are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView getHaveIcon;

    @NonNull
    public final ImageView getHaveIv;

    @NonNull
    public final ImageView levelBgIv;

    @NonNull
    public final ImageView levelIconIv;

    @NonNull
    public final TextView levelNameTxt;

    @NonNull
    public final View leftLineView;

    @NonNull
    public final View rightLineView;

    @NonNull
    public final ImageView lockIv;

    public FightingPowerLevelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView getHaveIcon,
            @NonNull ImageView getHaveIv, @NonNull ImageView levelBgIv, @NonNull ImageView levelIconIv,
            @NonNull TextView levelNameTxt, @NonNull View leftLineView, @NonNull View rightLineView,
            @NonNull ImageView lockIv) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.getHaveIcon = getHaveIcon;
        this.getHaveIv = getHaveIv;
        this.levelBgIv = levelBgIv;
        this.levelIconIv = levelIconIv;
        this.levelNameTxt = levelNameTxt;
        this.leftLineView = leftLineView;
        this.rightLineView = rightLineView;
        this.lockIv = lockIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FightingPowerLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FightingPowerLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so inflation can build layout params for the root, and
        // attaching is done afterwards. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.attach_dialog_my_fighting_power_item_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FightingPowerLevelBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, and after a break it names the first missing
        // view. For example, if powerLevelBgIv is absent, the two icons before it were found and
        // id still equals R.id.powerLevelBgIv.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with a missing-ID error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.powerGetHaveIconIv;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null rather than throwing when nothing matches.
            ImageView getHaveIcon = ViewBindings.findChildViewById(rootView, id);
            if (getHaveIcon == null) {
                break missingId;
            }

            id = R.id.powerGetHaveIv;
            ImageView getHaveIv = ViewBindings.findChildViewById(rootView, id);
            if (getHaveIv == null) {
                break missingId;
            }

            id = R.id.powerLevelBgIv;
            ImageView levelBgIv = ViewBindings.findChildViewById(rootView, id);
            if (levelBgIv == null) {
                break missingId;
            }

            id = R.id.powerLevelIconItemIv;
            ImageView levelIconIv = ViewBindings.findChildViewById(rootView, id);
            if (levelIconIv == null) {
                break missingId;
            }

            id = R.id.powerLevelNameTxt;
            TextView levelNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (levelNameTxt == null) {
                break missingId;
            }

            id = R.id.powerLineLeftV;
            View leftLineView = ViewBindings.findChildViewById(rootView, id);
            if (leftLineView == null) {
                break missingId;
            }

            id = R.id.powerLineRightV;
            View rightLineView = ViewBindings.findChildViewById(rootView, id);
            if (rightLineView == null) {
                break missingId;
            }

            id = R.id.powerLockIv;
            ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
            if (lockIv == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed, and the root is cast again for the
            // rootLayout argument.
            return new FightingPowerLevelBinding((ConstraintLayout) rootView, contentLayout,
                    getHaveIcon, getHaveIv, levelBgIv, levelIconIv, levelNameTxt,
                    leftLineView, rightLineView, lockIv);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows which layout entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
