/*
 * Binds the four income views of the layout_guild_income layout, two TypeFontTextViews and two
 * TextViews, under a ConstraintLayout root. An inflate overload builds the tree and passes it to
 * bind; bind checks the ids in order and throws with the first missing id's name, so a returned
 * instance has all four views set.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class LayoutGuildIncomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TypeFontTextView accumulateIncomeTv;
    @NonNull
    public final TypeFontTextView dayIncomeTv;
    @NonNull
    public final TextView myIncomeMoreTv;
    @NonNull
    public final TextView myIncomeTitleTv;
    /**
     * Stores the four views and the root unchecked; bind is what verifies that they were found.
     */
    public LayoutGuildIncomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TypeFontTextView accumulateIncomeTv,
            @NonNull TypeFontTextView dayIncomeTv, @NonNull TextView myIncomeMoreTv,
            @NonNull TextView myIncomeTitleTv) {
        this.rootView = rootView;
        this.accumulateIncomeTv = accumulateIncomeTv;
        this.dayIncomeTv = dayIncomeTv;
        this.myIncomeMoreTv = myIncomeMoreTv;
        this.myIncomeTitleTv = myIncomeTitleTv;
    }
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutGuildIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not resolved, so layout params must
        // come from whoever attaches it.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutGuildIncomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.layout_guild_income, parent, false);
        // A null parent with this flag set makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuildIncomeBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below can name the id that broke out of the block.
        int id;
        missingId: {
            id = R.id.accumulate_income_tv;
            // The two income amounts must be TypeFontTextViews in the layout; a plain TextView
            // under this id fails here with a ClassCastException.
            TypeFontTextView accumulateIncomeTv = ViewBindings.findChildViewById(rootView, id);
            if (accumulateIncomeTv == null) {
                break missingId;
            }
            id = R.id.day_income_tv;
            TypeFontTextView dayIncomeTv = ViewBindings.findChildViewById(rootView, id);
            if (dayIncomeTv == null) {
                break missingId;
            }
            id = R.id.my_income_more_tv;
            TextView myIncomeMoreTv = ViewBindings.findChildViewById(rootView, id);
            if (myIncomeMoreTv == null) {
                break missingId;
            }
            id = R.id.my_income_title_tv;
            TextView myIncomeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (myIncomeTitleTv == null) {
                break missingId;
            }
            // Requires the root passed to bind to be a ConstraintLayout.
            return new LayoutGuildIncomeBinding((ConstraintLayout) rootView, accumulateIncomeTv,
                    dayIncomeTv, myIncomeMoreTv, myIncomeTitleTv);
        }
        // Builds the message from the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
