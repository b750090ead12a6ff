/*
 * Binds a pay channel row to typed fields. inflate builds the view tree and bind finds, in order,
 * the extra text, the icon, the name and the checkbox by id. The first one missing ends the bind
 * with an exception that names it. The root LinearLayout fills both rootLayout and payContainer,
 * so code that changes one sees the change through the other.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class DomesticPayChannelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView payActivesTv;

    @NonNull
    public final NetImageView payIconIv;

    @NonNull
    public final TextView payNameTxt;

    /**
     * The same object as rootLayout; it is taken from the root view, not looked up by id.
     */
    @NonNull
    public final LinearLayout payContainer;

    @NonNull
    public final CheckBox selectCb;

    @NonNull
    public static DomesticPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DomesticPayChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent only supplies layout parameters.
        // Attaching happens below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_domestic_pay_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DomesticPayChannelBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Every failed lookup breaks to the throw below with id naming the absent view. The return
        // inside the block runs only when all four lookups succeed.
        missingId: {
            id = R.id.payActivesTv;
            TextView payActivesTv = ViewBindings.findChildViewById(rootView, id);
            if (payActivesTv == null) {
                break missingId;
            }

            id = R.id.payIconIv;
            NetImageView payIconIv = ViewBindings.findChildViewById(rootView, id);
            if (payIconIv == null) {
                break missingId;
            }

            id = R.id.payNameTxt;
            TextView payNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (payNameTxt == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException here, before the checkbox is looked up.
            LinearLayout payContainer = (LinearLayout) rootView;

            // The checkbox is checked last. A layout missing both payNameTxt and selectCb
            // therefore reports payNameTxt.
            id = R.id.selectCb;
            CheckBox selectCb = ViewBindings.findChildViewById(rootView, id);
            if (selectCb == null) {
                break missingId;
            }

            return new DomesticPayChannelBinding((LinearLayout) rootView, payActivesTv, payIconIv,
                    payNameTxt, payContainer, selectCb);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DomesticPayChannelBinding(@NonNull LinearLayout rootView,
            @NonNull TextView payActivesTv, @NonNull NetImageView payIconIv,
            @NonNull TextView payNameTxt, @NonNull LinearLayout payContainer,
            @NonNull CheckBox selectCb) {
        this.rootLayout = rootView;
        this.payActivesTv = payActivesTv;
        this.payIconIv = payIconIv;
        this.payNameTxt = payNameTxt;
        this.payContainer = payContainer;
        this.selectCb = selectCb;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
