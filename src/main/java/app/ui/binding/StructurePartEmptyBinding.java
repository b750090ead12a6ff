/*
 * Binds a layout whose root is a single EditText. bind casts that root and passes it as both
 * constructor arguments, so primaryInput, secondaryInput, getRoot and getRootView share one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class StructurePartEmptyBinding implements ViewBinding {
    @NonNull
    public final EditText primaryInput;

    @NonNull
    public final EditText secondaryInput;

    public StructurePartEmptyBinding(@NonNull EditText primaryInput,
            @NonNull EditText secondaryInput) {
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return primaryInput;
    }

    @NonNull
    public static StructurePartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StructurePartEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the EditText itself; attaching is done
        // below by addView.
        View root = inflater.inflate(R.layout.item_structure_part_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StructurePartEmptyBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException named rootView before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated root is not an EditText; nothing else is
        // looked up.
        EditText primaryValue = (EditText) rootView;
        return new StructurePartEmptyBinding((EditText) rootView, primaryValue);
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public EditText getRootView() {
        // Typed as EditText, unlike getRoot.
        return primaryInput;
    }
}
