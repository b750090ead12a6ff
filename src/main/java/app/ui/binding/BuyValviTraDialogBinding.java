/*
 * Wraps the views of the dialog_buy_pretty_num_dialog layout as typed, non-null fields. inflate
 * builds the tree and passes it to bind. bind resolves fourteen children by ID one after another,
 * stops at the first one that is absent, and throws with that ID's resource name. The root
 * ConstraintLayout is exposed twice, as rootLayout and as container, so both fields and getRoot
 * refer to one object. The binding only holds references and changes no view's state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding class for the buy pretty number dialog layout.
 */
public final class BuyValviTraDialogBinding implements ViewBinding {
    /**
     * Same object as container; bind passes the one cast root into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group found under R.id.buyValviTraGroup; a Group is itself a View, so it
     * is located like any other child.
     */
    @NonNull
    public final Group valviTraGroup;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView valviTraImage;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final ImageView priceImage;
    @NonNull
    public final TextView timeHintText;
    /**
     * Bound from R.id.buyValviTraTxt, while valviTraTitleText below comes from the separate
     * R.id.valviTraTxt; the two IDs differ only by prefix, so check which one a change targets.
     */
    @NonNull
    public final TextView valviTraText;
    @NonNull
    public final TextView maturityTimeText;
    /**
     * Cast to LinearLayout from R.id.operatorByMonthLl; a container of another class under that ID
     * fails the cast in bind.
     */
    @NonNull
    public final LinearLayout monthOperatorLayout;
    @NonNull
    public final TextView payDiamondBuyText;
    @NonNull
    public final TextView valviTraTitleText;
    /**
     * Not looked up by ID; it is the root itself, which bind sets partway through the lookup
     * chain.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Bound from R.id.priceAddFl; together with priceReduceFrame from R.id.priceReduceFl, these
     * are the last lookups before rechargeText.
     */
    @NonNull
    public final FrameLayout priceAddFrame;
    @NonNull
    public final FrameLayout priceReduceFrame;
    @NonNull
    public final TextView rechargeText;

    /**
     * Takes the root as both the first and the thirteenth argument; passing two different layouts
     * would make rootLayout and container differ, which bind never does.
     */
    public BuyValviTraDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group valviTraGroup,
            @NonNull TextView hintText, @NonNull ImageView valviTraImage, @NonNull TextView monthText,
            @NonNull ImageView priceImage, @NonNull TextView timeHintText, @NonNull TextView valviTraText,
            @NonNull TextView maturityTimeText, @NonNull LinearLayout monthOperatorLayout,
            @NonNull TextView payDiamondBuyText, @NonNull TextView valviTraTitleText,
            @NonNull ConstraintLayout container, @NonNull FrameLayout priceAddFrame,
            @NonNull FrameLayout priceReduceFrame, @NonNull TextView rechargeText) {
        this.rootLayout = rootLayout;
        this.valviTraGroup = valviTraGroup;
        this.hintText = hintText;
        this.valviTraImage = valviTraImage;
        this.monthText = monthText;
        this.priceImage = priceImage;
        this.timeHintText = timeHintText;
        this.valviTraText = valviTraText;
        this.maturityTimeText = maturityTimeText;
        this.monthOperatorLayout = monthOperatorLayout;
        this.payDiamondBuyText = payDiamondBuyText;
        this.valviTraTitleText = valviTraTitleText;
        this.container = container;
        this.priceAddFrame = priceAddFrame;
        this.priceReduceFrame = priceReduceFrame;
        this.rechargeText = rechargeText;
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
    public static BuyValviTraDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyValviTraDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but the view is attached only by the
        // explicit addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_buy_pretty_num_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyValviTraDialogBinding bind(@NonNull View root) {
        // Each step overwrites id before its lookup, so on failure id names the view that was not
        // found; if rechargeTxt is missing, every earlier check passes, id ends as
        // R.id.rechargeTxt, and the exception names it.
        int id = R.id.buyValviTraGroup;
        Group valviTraGroup = (Group) ViewBindings.findChildViewById(root, id);
        if (valviTraGroup != null) {
            id = R.id.buyValviTraHintTxt;
            TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
            if (hintText != null) {
                id = R.id.buyValviTraIv;
                ImageView valviTraImage = (ImageView) ViewBindings.findChildViewById(root, id);
                if (valviTraImage != null) {
                    id = R.id.buyValviTraMonthTxt;
                    TextView monthText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (monthText != null) {
                        id = R.id.buyValviTraPriceIv;
                        ImageView priceImage = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (priceImage != null) {
                            id = R.id.buyValviTraTimeHintTxt;
                            TextView timeHintText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (timeHintText != null) {
                                id = R.id.buyValviTraTxt;
                                TextView valviTraText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (valviTraText != null) {
                                    id = R.id.maturityTimeTxt;
                                    TextView maturityTimeText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (maturityTimeText != null) {
                                        id = R.id.operatorByMonthLl;
                                        LinearLayout monthOperatorLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                        if (monthOperatorLayout != null) {
                                            id = R.id.payDiamondBuyTxt;
                                            TextView payDiamondBuyText = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (payDiamondBuyText != null) {
                                                id = R.id.valviTraTxt;
                                                TextView valviTraTitleText = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (valviTraTitleText != null) {
                                                    // The root is cast only after eleven lookups
                                                    // succeed; a root that is not a ConstraintLayout
                                                    // throws ClassCastException here instead of the
                                                    // missing-view exception, and the last three lookups
                                                    // are never reached.
                                                    ConstraintLayout container = (ConstraintLayout) root;
                                                    id = R.id.priceAddFl;
                                                    FrameLayout priceAddFrame = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                    if (priceAddFrame != null) {
                                                        id = R.id.priceReduceFl;
                                                        FrameLayout priceReduceFrame = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                        if (priceReduceFrame != null) {
                                                            id = R.id.rechargeTxt;
                                                            TextView rechargeText = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (rechargeText != null) {
                                                                return new BuyValviTraDialogBinding(container, valviTraGroup, hintText,
                                                                        valviTraImage, monthText, priceImage, timeHintText, valviTraText,
                                                                        maturityTimeText, monthOperatorLayout, payDiamondBuyText,
                                                                        valviTraTitleText, container, priceAddFrame, priceReduceFrame, rechargeText);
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
        }
        // Reached only through a failed null check; turns the integer ID into its resource name
        // for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
