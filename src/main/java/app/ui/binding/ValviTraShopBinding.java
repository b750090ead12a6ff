/*
 * Gives typed access to a shop list item whose LinearLayout root also serves as
 * valviTraShopItemLl, plus an image and three text views. inflate builds the layout and calls
 * bind. bind looks up the four children in a fixed order and throws with the first missing one's
 * resource name; otherwise it builds the binding, in which valviTraShopItemLl and rootView are one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/** ViewBinding for R.layout.item_pretty_num_shop */
public final class ValviTraShopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView valviTraPriceTxt;

    /**
     * Points at the same LinearLayout as rootView, so anything set through either field applies to
     * the whole item.
     */
    @NonNull
    public final LinearLayout valviTraShopItemLl;

    @NonNull
    public final ImageView valviTraShopIv;

    @NonNull
    public final TextView valviTraTimeTxt;

    @NonNull
    public final TextView valviTraTxt;

    public ValviTraShopBinding(@NonNull LinearLayout rootView,
            @NonNull TextView valviTraPriceTxt, @NonNull LinearLayout valviTraShopItemLl,
            @NonNull ImageView valviTraShopIv, @NonNull TextView valviTraTimeTxt,
            @NonNull TextView valviTraTxt) {
        this.rootView = rootView;
        this.valviTraPriceTxt = valviTraPriceTxt;
        this.valviTraShopItemLl = valviTraShopItemLl;
        this.valviTraShopIv = valviTraShopIv;
        this.valviTraTimeTxt = valviTraTimeTxt;
        this.valviTraTxt = valviTraTxt;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ValviTraShopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params come from the root's layout_ attributes and the root is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValviTraShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches by hand, so bind always receives the item root rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_pretty_num_shop, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValviTraShopBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        // If valviTraPriceTxt is found but valviTraShopIv is not, the root cast has already run
        // and id is R.id.valviTraShopIv at the break; valviTraTimeTxt and valviTraTxt are never
        // looked up.
        missingId: {
            id = R.id.valviTraPriceTxt;
            TextView valviTraPriceTxt = ViewBindings.findChildViewById(rootView, id);
            if (valviTraPriceTxt == null) {
                break missingId;
            }

            // valviTraShopItemLl is the root itself, so it is taken by cast rather than by
            // lookup. The lookup helper searches only below the root, and this step cannot break
            // out.
            LinearLayout valviTraShopItemLl = (LinearLayout) rootView;

            id = R.id.valviTraShopIv;
            ImageView valviTraShopIv = ViewBindings.findChildViewById(rootView, id);
            if (valviTraShopIv == null) {
                break missingId;
            }

            id = R.id.valviTraTimeTxt;
            TextView valviTraTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (valviTraTimeTxt == null) {
                break missingId;
            }

            id = R.id.valviTraTxt;
            TextView valviTraTxt = ViewBindings.findChildViewById(rootView, id);
            if (valviTraTxt == null) {
                break missingId;
            }

            // The root was already cast above, after only the price lookup, so a root that is not
            // a LinearLayout fails there before the remaining lookups.
            return new ValviTraShopBinding((LinearLayout) rootView, valviTraPriceTxt,
                    valviTraShopItemLl, valviTraShopIv, valviTraTimeTxt, valviTraTxt);
        }
        // getResourceName gives the package:type/entry form, so the message ends with the missing
        // view's id/ entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
