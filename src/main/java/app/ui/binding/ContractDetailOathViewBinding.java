/*
 * Binds contract_detail_oath_view and exposes an image view and a text view under a
 * ConstraintLayout root. Construction runs through bind: inflate creates the tree and optionally
 * adds it to a parent. bind then looks up both ids in order and returns the holder only when both
 * exist.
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

public final class ContractDetailOathViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView contractDetailOathImgIv;

    @NonNull
    public final TextView contractDetailOathTxt;

    @NonNull
    public static ContractDetailOathViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached, with no parent-based
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractDetailOathViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contract_detail_oath_view, parent, false);
        // Adding the root here, instead of letting the inflater attach it, keeps root pointing at
        // the inflated layout, which is what bind needs. A null parent with attachToParent true
        // fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ContractDetailOathViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView contractDetailOathImgIv, @NonNull TextView contractDetailOathTxt) {
        this.rootView = rootView;
        this.contractDetailOathImgIv = contractDetailOathImgIv;
        this.contractDetailOathTxt = contractDetailOathTxt;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContractDetailOathViewBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // If contractDetailOathImgIv is missing, the method breaks before looking up the text
            // view, so the message names the image id.
            id = R.id.contractDetailOathImgIv;
            ImageView contractDetailOathImgIv = ViewBindings.findChildViewById(rootView, id);
            if (contractDetailOathImgIv == null) {
                break missingId;
            }

            id = R.id.contractDetailOathTxt;
            TextView contractDetailOathTxt = ViewBindings.findChildViewById(rootView, id);
            if (contractDetailOathTxt == null) {
                break missingId;
            }

            // Both children exist at this point. The root must be a ConstraintLayout for this cast
            // to succeed.
            return new ContractDetailOathViewBinding((ConstraintLayout) rootView,
                    contractDetailOathImgIv, contractDetailOathTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
