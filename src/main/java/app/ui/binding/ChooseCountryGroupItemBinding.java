/*
 * Binds a country list item to typed fields. inflate builds the view tree and passes it to bind,
 * which finds the code text, the divider and the name text by id in that fixed order. The first id
 * that is missing stops the bind with an exception naming it. The root view fills two fields,
 * rootLayout and countryContainer, so both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ChooseCountryGroupItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView countryCodeTxt;

    @NonNull
    public final View countryDividerView;

    /**
     * Not found by id: it is the root view itself, the same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout countryContainer;

    @NonNull
    public final TextView countryNameTxt;

    @NonNull
    public static ChooseCountryGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseCountryGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent only supplies layout parameters. A
        // true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_choose_country_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseCountryGroupItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks to the throw below with id left at the missing view. If both the
        // divider and the name text are missing, the message names the divider, because it is
        // checked first.
        missingId: {
            id = R.id.countryCodeTxt;
            TextView countryCodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeTxt == null) {
                break missingId;
            }

            id = R.id.countryDividerView;
            View countryDividerView = ViewBindings.findChildViewById(rootView, id);
            if (countryDividerView == null) {
                break missingId;
            }

            // This line does no lookup and leaves id unchanged. A root that is not a
            // ConstraintLayout throws ClassCastException here, before countryNameTxt is ever
            // checked.
            ConstraintLayout countryContainer = (ConstraintLayout) rootView;

            id = R.id.countryNameTxt;
            TextView countryNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (countryNameTxt == null) {
                break missingId;
            }

            return new ChooseCountryGroupItemBinding((ConstraintLayout) rootView, countryCodeTxt,
                    countryDividerView, countryContainer, countryNameTxt);
        }
        // Builds the message from the full resource name of whichever id failed last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ChooseCountryGroupItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countryCodeTxt, @NonNull View countryDividerView,
            @NonNull ConstraintLayout countryContainer, @NonNull TextView countryNameTxt) {
        this.rootLayout = rootView;
        this.countryCodeTxt = countryCodeTxt;
        this.countryDividerView = countryDividerView;
        this.countryContainer = countryContainer;
        this.countryNameTxt = countryNameTxt;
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
}
