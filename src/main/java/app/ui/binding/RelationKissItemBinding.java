/*
 * Binds R.layout.contract_detail_fragment_kiss_item_relation, a ConstraintLayout holding twelve
 * named children: TypeFontTextView and TextView labels, two LinearLayout groups, a
 * CommonNetImageView icon and three plain views. inflate creates the tree and defers to bind. bind
 * looks the children up one by one in a fixed order and constructs the holder only after every
 * lookup returns a view. If one fails, bind skips the rest and throws NullPointerException whose
 * message is that child's resource name. No text, image or progress is set here.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class RelationKissItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TypeFontTextView currentLevelTxt;

    /**
     * Typed as plain View, so bind accepts any view class under currentProgress; the same holds
     * for remainProgress and view4.
     */
    @NonNull
    public final View currentProgress;

    @NonNull
    public final TypeFontTextView nextLevelTxt;

    @NonNull
    public final TextView relationCreateTimeTxt;

    @NonNull
    public final LinearLayout relationInfoLl;

    @NonNull
    public final TypeFontTextView relationLevelTxt;

    @NonNull
    public final TextView relationProgressDescTxt;

    @NonNull
    public final LinearLayout relationProgressLl;

    @NonNull
    public final TypeFontTextView relationTogetherDayTxt;

    @NonNull
    public final CommonNetImageView relationTypeIconIv;

    @NonNull
    public final View remainProgress;

    @NonNull
    public final View view4;

    /**
     * Parameters are positional, and several neighbours share a type, such as the two
     * LinearLayouts or the TypeFontTextViews. Passing them in a different order compiles but binds
     * the wrong views.
     */
    public RelationKissItemBinding(@NonNull ConstraintLayout rootView, @NonNull TypeFontTextView currentLevelTxt,
        @NonNull View currentProgress, @NonNull TypeFontTextView nextLevelTxt,
        @NonNull TextView relationCreateTimeTxt, @NonNull LinearLayout relationInfoLl,
        @NonNull TypeFontTextView relationLevelTxt, @NonNull TextView relationProgressDescTxt,
        @NonNull LinearLayout relationProgressLl, @NonNull TypeFontTextView relationTogetherDayTxt,
        @NonNull CommonNetImageView relationTypeIconIv, @NonNull View remainProgress, @NonNull View view4) {
        this.rootView = rootView;
        this.currentLevelTxt = currentLevelTxt;
        this.currentProgress = currentProgress;
        this.nextLevelTxt = nextLevelTxt;
        this.relationCreateTimeTxt = relationCreateTimeTxt;
        this.relationInfoLl = relationInfoLl;
        this.relationLevelTxt = relationLevelTxt;
        this.relationProgressDescTxt = relationProgressDescTxt;
        this.relationProgressLl = relationProgressLl;
        this.relationTogetherDayTxt = relationTogetherDayTxt;
        this.relationTypeIconIv = relationTypeIconIv;
        this.remainProgress = remainProgress;
        this.view4 = view4;
    }

    /**
     * Same object as getRoot, but typed as ConstraintLayout for callers that need its layout API.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the root gets no layout params
     * from a container.
     */
    @NonNull
    public static RelationKissItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelationKissItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item's root, which bind needs. Passing
        // parent still lets its layout params be generated, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.contract_detail_fragment_kiss_item_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelationKissItemBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            // Order matters for the message: if currentLevelTxt and view4 were both missing, the
            // break here leaves id at currentLevelTxt and view4 is never checked.
            id = R.id.currentLevelTxt;
            // The generic lookup is assigned to TypeFontTextView, so a view of another class under
            // this ID throws ClassCastException here instead of reaching the error path.
            TypeFontTextView currentLevelTxt = ViewBindings.findChildViewById(rootView, id);
            if (currentLevelTxt == null) {
                break missingId;
            }

            id = R.id.currentProgress;
            View currentProgress = ViewBindings.findChildViewById(rootView, id);
            if (currentProgress == null) {
                break missingId;
            }

            id = R.id.nextLevelTxt;
            TypeFontTextView nextLevelTxt = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelTxt == null) {
                break missingId;
            }

            id = R.id.relationCreateTimeTxt;
            TextView relationCreateTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (relationCreateTimeTxt == null) {
                break missingId;
            }

            id = R.id.relationInfoLl;
            LinearLayout relationInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (relationInfoLl == null) {
                break missingId;
            }

            id = R.id.relationLevelTxt;
            TypeFontTextView relationLevelTxt = ViewBindings.findChildViewById(rootView, id);
            if (relationLevelTxt == null) {
                break missingId;
            }

            id = R.id.relationProgressDescTxt;
            TextView relationProgressDescTxt = ViewBindings.findChildViewById(rootView, id);
            if (relationProgressDescTxt == null) {
                break missingId;
            }

            id = R.id.relationProgressLl;
            LinearLayout relationProgressLl = ViewBindings.findChildViewById(rootView, id);
            if (relationProgressLl == null) {
                break missingId;
            }

            id = R.id.relationTogetherDayTxt;
            TypeFontTextView relationTogetherDayTxt = ViewBindings.findChildViewById(rootView, id);
            if (relationTogetherDayTxt == null) {
                break missingId;
            }

            id = R.id.relationTypeIconIv;
            // The view under relationTypeIconIv must be a CommonNetImageView, by the same
            // assignment rule as the labels above.
            CommonNetImageView relationTypeIconIv = ViewBindings.findChildViewById(rootView, id);
            if (relationTypeIconIv == null) {
                break missingId;
            }

            id = R.id.remainProgress;
            View remainProgress = ViewBindings.findChildViewById(rootView, id);
            if (remainProgress == null) {
                break missingId;
            }

            // view4 is the last lookup; it is reached only when the eleven before it were all
            // found.
            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root; any other root class throws
            // ClassCastException rather than the missing-view exception.
            return new RelationKissItemBinding((ConstraintLayout) rootView, currentLevelTxt, currentProgress,
                nextLevelTxt, relationCreateTimeTxt, relationInfoLl, relationLevelTxt, relationProgressDescTxt,
                relationProgressLl, relationTogetherDayTxt, relationTypeIconIv, remainProgress, view4);
        }
        // Uses the root's resources to turn the failed id into a package:type/entry string, for
        // example one ending in id/remainProgress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
