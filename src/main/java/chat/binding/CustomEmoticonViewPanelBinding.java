/*
 * Binds the custom_emoticon_view_panel layout, a FrameLayout holding a RecyclerView and three text
 * views named for an empty notice, an error and more. inflate builds the tree and calls bind. bind
 * resolves the four children in a fixed order and stops at the first one that is absent. On
 * success the root and the children are wrapped in final fields that callers read directly.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class CustomEmoticonViewPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView emptyNoticeTxt;
    @NonNull
    public final AppCompatTextView errorTxt;
    @NonNull
    public final RecyclerView listRv;
    @NonNull
    public final AppCompatTextView moreTxt;

    public CustomEmoticonViewPanelBinding(@NonNull FrameLayout root,
            @NonNull AppCompatTextView emptyNoticeTxt, @NonNull AppCompatTextView errorTxt,
            @NonNull RecyclerView listRv, @NonNull AppCompatTextView moreTxt) {
        this.root = root;
        this.emptyNoticeTxt = emptyNoticeTxt;
        this.errorTxt = errorTxt;
        this.listRv = listRv;
        this.moreTxt = moreTxt;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CustomEmoticonViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomEmoticonViewPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent, when given, supplies layout params to the inflated root; attaching is done
        // separately in the next step, so attachToRoot true needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_emoticon_view_panel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomEmoticonViewPanelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order empty notice, error, list, more, and only the first missing
        // view is reported. For example, with both customEmoticonErrorTxt and
        // customEmoticonMoreTxt absent, the break happens with id still at customEmoticonErrorTxt.
        missingId: {
            id = R.id.customEmoticonEmptyNoticeTxt;
            AppCompatTextView emptyNoticeTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyNoticeTxt == null) {
                break missingId;
            }

            id = R.id.customEmoticonErrorTxt;
            AppCompatTextView errorTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorTxt == null) {
                break missingId;
            }

            id = R.id.customEmoticonListRv;
            RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.customEmoticonMoreTxt;
            AppCompatTextView moreTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreTxt == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups succeed, so a root of another type
            // fails with ClassCastException rather than with the missing-view error.
            return new CustomEmoticonViewPanelBinding((FrameLayout) rootView, emptyNoticeTxt,
                    errorTxt, listRv, moreTxt);
        }
        // getResourceName gives the full package:type/entry form of the ID, which is appended to
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
