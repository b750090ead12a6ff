/*
 * Binds a record list item to typed fields. inflate builds the tree from the layout and bind finds
 * five views by id: the description, icon, name, result number and time. The first one missing
 * ends the bind with an exception naming it. The root must be a ConstraintLayout. Callers read the
 * views from the final fields after bind returns.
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

public final class SupplyStationRecordItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView recordDescTxt;

    @NonNull
    public final ImageView recordIconIv;

    @NonNull
    public final TextView recordNameTxt;

    @NonNull
    public final TextView recordResultNumTxt;

    @NonNull
    public final TextView recordTimeTxt;

    @NonNull
    public static SupplyStationRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupplyStationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent only supplies layout parameters.
        // The attach happens below, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.guardian_fragment_supply_station_record_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupplyStationRecordItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks to the throw with id on the missing view. The return inside the
        // block is reached only when all five were found.
        missingId: {
            // The order of lookups decides which id is reported. With recordIconIv and
            // recordTimeTxt both absent, the message names recordIconIv.
            id = R.id.recordDescTxt;
            TextView recordDescTxt = ViewBindings.findChildViewById(rootView, id);
            if (recordDescTxt == null) {
                break missingId;
            }

            id = R.id.recordIconIv;
            ImageView recordIconIv = ViewBindings.findChildViewById(rootView, id);
            if (recordIconIv == null) {
                break missingId;
            }

            id = R.id.recordNameTxt;
            TextView recordNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (recordNameTxt == null) {
                break missingId;
            }

            id = R.id.recordResultNumTxt;
            TextView recordResultNumTxt = ViewBindings.findChildViewById(rootView, id);
            if (recordResultNumTxt == null) {
                break missingId;
            }

            id = R.id.recordTimeTxt;
            TextView recordTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (recordTimeTxt == null) {
                break missingId;
            }

            // Four of the arguments are TextViews. Their order must match the constructor's, or a
            // swap compiles but puts text in the wrong view.
            return new SupplyStationRecordItemBinding((ConstraintLayout) rootView, recordDescTxt,
                    recordIconIv, recordNameTxt, recordResultNumTxt, recordTimeTxt);
        }
        // getResourceName gives the full package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the given views without checking them; the non-null values come from the checks in
     * bind.
     */
    public SupplyStationRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView recordDescTxt, @NonNull ImageView recordIconIv,
            @NonNull TextView recordNameTxt, @NonNull TextView recordResultNumTxt,
            @NonNull TextView recordTimeTxt) {
        this.rootLayout = rootView;
        this.recordDescTxt = recordDescTxt;
        this.recordIconIv = recordIconIv;
        this.recordNameTxt = recordNameTxt;
        this.recordResultNumTxt = recordResultNumTxt;
        this.recordTimeTxt = recordTimeTxt;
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
