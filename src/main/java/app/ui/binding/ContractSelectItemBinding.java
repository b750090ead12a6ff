/*
 * Binds one item_contract_select view: inflate creates it, and bind finds the check icon and two
 * text views among the root's children, throwing when any is absent. The root ConstraintLayout is
 * exposed twice, as rootView and container, which refer to the same object.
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
 * ViewBinding for `item_contract_select.xml`.
 */
public final class ContractSelectItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    /**
     * Not looked up by id: bind passes the cast root here, so container and rootView are one
     * object and changes through either field affect the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public static ContractSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractSelectItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false and adding the view afterwards keeps the returned view the item root,
        // which bind needs; with true the inflater would hand back the parent.
        View view = inflater.inflate(R.layout.item_contract_select, parent, false);
        // Calls addView on parent, so true with a null parent cannot succeed.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ContractSelectItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id tracks the lookup in progress; a null result breaks out with id still set, so a
            // missing contractDescTv is reported by that name and nameTv is never searched.
            id = R.id.checkIv;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.contractDescTv;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.nameTv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The cast happens only after all three children are found, so a root of another type
            // surfaces as a ClassCastException rather than a missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ContractSelectItemBinding(container, checkIcon, descText, nameText, container);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public ContractSelectItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView checkIcon,
                                     @NonNull TextView descText,
                                     @NonNull TextView nameText,
                                     @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.descText = descText;
        this.nameText = nameText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
