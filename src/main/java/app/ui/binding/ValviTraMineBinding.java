/*
 * Binds the item_pretty_num_mine layout, holding typed references to its root ConstraintLayout,
 * three TextViews and one ImageView. inflate creates the view tree detached, optionally adds it to
 * the given parent, and hands it to bind. bind searches the tree for four child ids in a fixed
 * order and either returns a complete binding or throws naming the first absent id, so a returned
 * instance never holds a null child. All fields are final and assigned once in the constructor.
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

public final class ValviTraMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView expireDateTxt;

    @NonNull
    public final ImageView valviTraSourceIv;

    @NonNull
    public final TextView valviTraTxt;

    @NonNull
    public final TextView renewValviTraTxt;

    public ValviTraMineBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView expireDateTxt, @NonNull ImageView valviTraSourceIv,
                                 @NonNull TextView valviTraTxt, @NonNull TextView renewValviTraTxt) {
        this.rootLayout = rootView;
        this.expireDateTxt = expireDateTxt;
        this.valviTraSourceIv = valviTraSourceIv;
        this.valviTraTxt = valviTraTxt;
        this.renewValviTraTxt = renewValviTraTxt;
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
    public static ValviTraMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValviTraMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_pretty_num_mine, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValviTraMineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup stores its id before searching, so a break carries that id out; the order is
        // expireDateTxt, valviTraSourceIv, valviTraTxt, renewValviTraTxt.
        missingId: {
            id = R.id.expireDateTxt;
		            // findChildViewById matches only views below rootView, never rootView itself,
		            // and returns null when the id is absent.
		            TextView expireDateTxt = ViewBindings.findChildViewById(rootView, id);
		            if (expireDateTxt == null) {
		                break missingId;
		            }
		
		            id = R.id.valviTraSourceIv;
		            ImageView valviTraSourceIv = ViewBindings.findChildViewById(rootView, id);
		            if (valviTraSourceIv == null) {
		                break missingId;
		            }
		
		            id = R.id.valviTraTxt;
		            TextView valviTraTxt = ViewBindings.findChildViewById(rootView, id);
		            if (valviTraTxt == null) {
		                break missingId;
		            }
		
		            id = R.id.renewValviTraTxt;
		            TextView renewValviTraTxt = ViewBindings.findChildViewById(rootView, id);
		            if (renewValviTraTxt == null) {
		                break missingId;
		            }
		
		            // The cast to ConstraintLayout relies on the layout's root type and throws
		            // ClassCastException otherwise.
		            return new ValviTraMineBinding((ConstraintLayout) rootView, expireDateTxt,
		                    valviTraSourceIv, valviTraTxt, renewValviTraTxt);
        }
        // Reports only the first missing id in lookup order. If both valviTraTxt and
        // renewValviTraTxt are absent, the message names valviTraTxt.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields the full package:type/name form, so the message identifies the id
        // unambiguously even across packages.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
