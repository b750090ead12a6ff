/*
 * Maps the pet_v2_view_operator_bottom layout onto fifteen final view fields: two slots for the
 * ConstraintLayout root and thirteen children found by id. inflate builds the tree and passes it
 * to bind. bind first casts the root, then checks the children in order from petV2DrinkCl to
 * petV2ToEatQuestionIv and throws on the first one absent. Both getters return the root, which is
 * also the container field.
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

import cn.lannenia.peanut.view.CircleProgressBar;
import cn.lannenia.sweet.R;

public final class PetOperatorBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout drinkLayout;

    @NonNull
    public final ImageView drinkIcon;

    @NonNull
    public final TextView drinkNumText;

    @NonNull
    public final CircleProgressBar drinkProgressBar;

    @NonNull
    public final ImageView drinkQuestionIcon;

    @NonNull
    public final TextView drinkText;

    @NonNull
    public final TextView eatDiamondText;

    @NonNull
    public final TextView eatHintText;

    @NonNull
    public final ImageView operatorMoIcon;

    @NonNull
    public final ImageView operatorSleepIcon;

    @NonNull
    public final ConstraintLayout toEatLayout;

    @NonNull
    public final ImageView toEatIcon;

    @NonNull
    public final ImageView toEatQuestionIcon;

    /**
     * Assigns the views without checks. Only bind guarantees they were all found, and a direct
     * caller may pass different objects for rootLayout and container.
     */
    public PetOperatorBottomBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ConstraintLayout container,
                                    @NonNull ConstraintLayout drinkLayout,
                                    @NonNull ImageView drinkIcon,
                                    @NonNull TextView drinkNumText,
                                    @NonNull CircleProgressBar drinkProgressBar,
                                    @NonNull ImageView drinkQuestionIcon,
                                    @NonNull TextView drinkText,
                                    @NonNull TextView eatDiamondText,
                                    @NonNull TextView eatHintText,
                                    @NonNull ImageView operatorMoIcon,
                                    @NonNull ImageView operatorSleepIcon,
                                    @NonNull ConstraintLayout toEatLayout,
                                    @NonNull ImageView toEatIcon,
                                    @NonNull ImageView toEatQuestionIcon) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.drinkLayout = drinkLayout;
        this.drinkIcon = drinkIcon;
        this.drinkNumText = drinkNumText;
        this.drinkProgressBar = drinkProgressBar;
        this.drinkQuestionIcon = drinkQuestionIcon;
        this.drinkText = drinkText;
        this.eatDiamondText = eatDiamondText;
        this.eatHintText = eatHintText;
        this.operatorMoIcon = operatorMoIcon;
        this.operatorSleepIcon = operatorSleepIcon;
        this.toEatLayout = toEatLayout;
        this.toEatIcon = toEatIcon;
        this.toEatQuestionIcon = toEatQuestionIcon;
    }

    @NonNull
    public static PetOperatorBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetOperatorBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToRoot true the inflater would return the parent instead of the new view, so
        // attach stays false and bind always gets the layout's own root. The parent still supplies
        // layout params for the root.
        View root = inflater.inflate(R.layout.pet_v2_view_operator_bottom, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetOperatorBottomBinding bind(@NonNull View rootView) {
        // Unlike the other bindings, this cast happens before any search, so a root that is not a
        // ConstraintLayout fails at once with ClassCastException instead of a missing-view
        // message.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // viewId always holds the id being looked up, so the throw at the end names the first
        // missing view. If the drink views are all present but petV2EatDiamondTxt is absent, the
        // message names that id and the later ids are never searched.
        int viewId = R.id.petV2DrinkCl;
        ConstraintLayout drinkLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (drinkLayout != null) {
            viewId = R.id.petV2DrinkIv;
            ImageView drinkIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (drinkIcon != null) {
                viewId = R.id.petV2DrinkNumTxt;
                TextView drinkNumText = ViewBindings.findChildViewById(rootView, viewId);
                if (drinkNumText != null) {
                    viewId = R.id.petV2DrinkProgressBar;
                    CircleProgressBar drinkProgressBar = ViewBindings.findChildViewById(rootView, viewId);
                    if (drinkProgressBar != null) {
                        viewId = R.id.petV2DrinkQuestionIv;
                        ImageView drinkQuestionIcon = ViewBindings.findChildViewById(rootView, viewId);
                        if (drinkQuestionIcon != null) {
                            viewId = R.id.petV2DrinkTxt;
                            TextView drinkText = ViewBindings.findChildViewById(rootView, viewId);
                            if (drinkText != null) {
                                viewId = R.id.petV2EatDiamondTxt;
                                TextView eatDiamondText = ViewBindings.findChildViewById(rootView, viewId);
                                if (eatDiamondText != null) {
                                    viewId = R.id.petV2EatHintTxt;
                                    TextView eatHintText = ViewBindings.findChildViewById(rootView, viewId);
                                    if (eatHintText != null) {
                                        viewId = R.id.petV2OperatorMoIv;
                                        ImageView operatorMoIcon = ViewBindings.findChildViewById(rootView, viewId);
                                        if (operatorMoIcon != null) {
                                            viewId = R.id.petV2OperatorSleepIv;
                                            ImageView operatorSleepIcon = ViewBindings.findChildViewById(rootView, viewId);
                                            if (operatorSleepIcon != null) {
                                                viewId = R.id.petV2ToEatCl;
                                                ConstraintLayout toEatLayout = ViewBindings.findChildViewById(rootView, viewId);
                                                if (toEatLayout != null) {
                                                    viewId = R.id.petV2ToEatIv;
                                                    ImageView toEatIcon = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (toEatIcon != null) {
                                                        viewId = R.id.petV2ToEatQuestionIv;
                                                        ImageView toEatQuestionIcon = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (toEatQuestionIcon != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views, which is what lets every field
                                                            // carry @NonNull.
                                                            return new PetOperatorBottomBinding(root, root, drinkLayout, drinkIcon, drinkNumText,
                                                                    drinkProgressBar, drinkQuestionIcon, drinkText, eatDiamondText,
                                                                    eatHintText, operatorMoIcon, operatorSleepIcon, toEatLayout,
                                                                    toEatIcon, toEatQuestionIcon);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException even though no dereference failed. getResourceName gives
        // the package:type/name text for viewId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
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
