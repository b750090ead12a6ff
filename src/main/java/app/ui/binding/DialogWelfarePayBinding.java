/*
 * Binds the views of the dialog_welfare_pay layout to typed final fields so callers can reach them
 * without repeated ID lookups. Both inflate overloads end in bind, which casts the given view to a
 * ConstraintLayout, looks up each required child by ID and passes them all to the constructor. The
 * object holds no other state: every field is fixed at construction, and getRoot returns the
 * layout that the caller adds to a window or parent.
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

public final class DialogWelfarePayBinding implements ViewBinding {
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final ImageView guangImg;
    @NonNull
    public final ImageView rewardIconImg;
    @NonNull
    public final TextView rewardNameTxt;
    @NonNull
    public final TextView rewardPriceTxt;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds the same ConstraintLayout object as rootLayout, because bind passes the root view for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final ConstraintLayout surpriseBenefitsLayout;
    @NonNull
    public final TextView tipTxt;
    @NonNull
    public final TextView titleTxt;

    @NonNull
    public static DialogWelfarePayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent with no attachment, so the layout_ attributes on the inflated root
        // have no parent to resolve against; use the three-argument form when those sizes must be
        // honoured.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogWelfarePayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here and root stays the inflated layout rather than the parent; attachment
        // happens explicitly below.
        View root = layoutInflater.inflate(R.layout.dialog_welfare_pay, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public DialogWelfarePayBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout surpriseBenefitsLayout, @NonNull ImageView closeImg, @NonNull ImageView guangImg, @NonNull ImageView rewardIconImg, @NonNull TextView rewardNameTxt, @NonNull TextView rewardPriceTxt, @NonNull TextView tipTxt, @NonNull TextView titleTxt) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.surpriseBenefitsLayout = surpriseBenefitsLayout;
        this.closeImg = closeImg;
        this.guangImg = guangImg;
        this.rewardIconImg = rewardIconImg;
        this.rewardNameTxt = rewardNameTxt;
        this.rewardPriceTxt = rewardPriceTxt;
        this.tipTxt = tipTxt;
        this.titleTxt = titleTxt;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogWelfarePayBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // a ClassCastException instead of the missing-view error.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int id = R.id.cl_surprise_benefits;
        // Each lookup searches the root's children. id is reassigned before every step so that,
        // when a lookup returns null, the exception below names exactly that view.
        ConstraintLayout surpriseBenefitsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (surpriseBenefitsLayout != null) {
            id = R.id.close_img;
            ImageView closeImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeImg != null) {
                id = R.id.guang_img;
                ImageView guangImg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (guangImg != null) {
                    id = R.id.reward_icon_img;
                    ImageView rewardIconImg = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (rewardIconImg != null) {
                        id = R.id.reward_name_txt;
                        TextView rewardNameTxt = (TextView) ViewBindings.findChildViewById(view, id);
                        if (rewardNameTxt != null) {
                            id = R.id.reward_price_txt;
                            TextView rewardPriceTxt = (TextView) ViewBindings.findChildViewById(view, id);
                            if (rewardPriceTxt != null) {
                                id = R.id.tip_txt;
                                TextView tipTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tipTxt != null) {
                                    id = R.id.title_txt;
                                    TextView titleTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleTxt != null) {
                                        // The root is passed twice, filling both rootLayout and
                                        // rootContainer.
                                        return new DialogWelfarePayBinding(rootLayout, rootLayout, surpriseBenefitsLayout, closeImg, guangImg, rewardIconImg, rewardNameTxt, rewardPriceTxt, tipTxt, titleTxt);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null. For example, if close_img is
        // absent, id still holds R.id.close_img and its full resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
