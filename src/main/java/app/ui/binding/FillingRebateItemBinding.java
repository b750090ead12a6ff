/*
 * Holds typed references to the twelve child views of the vip_club_filling_rebate_item layout,
 * plus its ConstraintLayout root. inflate builds the view tree from that layout and passes it to
 * bind, which looks up each child by id in a fixed order and hands them all to the constructor.
 * bind can also be called on its own, on a tree that was inflated elsewhere. Every field is final,
 * so one instance stays tied to the single tree its views were found in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FillingRebateItemBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot and getRootLayout both return this same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView bgImageView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView expireText;

    @NonNull
    public final TextView instructionsText;

    @NonNull
    public final NetImageView lockImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout profitLayout;

    @NonNull
    public final TextView profitText;

    @NonNull
    public final TextView saleEndText;

    @NonNull
    public final TextView saleStartText;

    /**
     * Child with id R.id.view, typed only as View, so a caller must cast it to use anything beyond
     * View methods.
     */
    @NonNull
    public final View view;

    /**
     * Stores the references as given, without checks; bind is the path that first confirms each
     * one was found under the root.
     */
    public FillingRebateItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView bgImageView, @NonNull CheckBox checkbox,
            @NonNull TextView descText, @NonNull TextView expireText,
            @NonNull TextView instructionsText, @NonNull NetImageView lockImage,
            @NonNull TextView nameText, @NonNull LinearLayout profitLayout,
            @NonNull TextView profitText, @NonNull TextView saleEndText,
            @NonNull TextView saleStartText, @NonNull View view) {
        this.rootLayout = rootLayout;
        this.bgImageView = bgImageView;
        this.checkbox = checkbox;
        this.descText = descText;
        this.expireText = expireText;
        this.instructionsText = instructionsText;
        this.lockImage = lockImage;
        this.nameText = nameText;
        this.profitLayout = profitLayout;
        this.profitText = profitText;
        this.saleEndText = saleEndText;
        this.saleStartText = saleStartText;
        this.view = view;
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
    public static FillingRebateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FillingRebateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent, while the add is left to the lines below. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.vip_club_filling_rebate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional add, and the lookups search only under root, so they
        // find the same views whether or not root is attached.
        return bind(root);
    }

    @NonNull
    public static FillingRebateItemBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // Each step stores the id before its lookup, so on a break id still names the view that
        // was not found, and lookups stop at the first miss. For example, if the checkbox is
        // absent, id holds R.id.filling_rebate_checkbox when the block exits, and the ten later
        // views are never searched.
        missingId: {
            id = R.id.filling_rebate_bg_iv;
            RoundedImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
            if (bgImageView == null) {
                break missingId;
            }

            id = R.id.filling_rebate_checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.filling_rebate_desc_tv;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.filling_rebate_expire_tv;
            TextView expireText = ViewBindings.findChildViewById(rootView, id);
            if (expireText == null) {
                break missingId;
            }

            id = R.id.filling_rebate_instructions_tv;
            TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
            if (instructionsText == null) {
                break missingId;
            }

            id = R.id.filling_rebate_lock_iv;
            NetImageView lockImage = ViewBindings.findChildViewById(rootView, id);
            if (lockImage == null) {
                break missingId;
            }

            id = R.id.filling_rebate_name_tv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.filling_rebate_profit_ll;
            LinearLayout profitLayout = ViewBindings.findChildViewById(rootView, id);
            if (profitLayout == null) {
                break missingId;
            }

            id = R.id.filling_rebate_profit_tv;
            TextView profitText = ViewBindings.findChildViewById(rootView, id);
            if (profitText == null) {
                break missingId;
            }

            id = R.id.sale_end_tv;
            TextView saleEndText = ViewBindings.findChildViewById(rootView, id);
            if (saleEndText == null) {
                break missingId;
            }

            id = R.id.sale_start_tv;
            TextView saleStartText = ViewBindings.findChildViewById(rootView, id);
            if (saleStartText == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FillingRebateItemBinding((ConstraintLayout) rootView, bgImageView, checkbox,
                    descText, expireText, instructionsText, lockImage, nameText, profitLayout,
                    profitText, saleEndText, saleStartText, view);
        }
        // getResourceName turns the numeric id into its full resource name, so the message says
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, which keeps every field's non-null
        // contract from being broken silently.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
