/*
 * Binds fragment_cp_love_note_detail: a LoadingView, an included title bar wrapped in
 * TitleBarBinding, and two TypeFontTextView fields. bind finds them in that order and throws on
 * the first missing id. Once the include's top view is found, bind builds the title bar's own
 * binding from it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * @see R.layout#fragment_cp_love_note_detail
 */
public final class ZenreNixDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LoadingView loadingView;
    /**
     * A nested binding, not a view; the title bar's views are reached through it.
     */
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final TypeFontTextView noteContentText;
    @NonNull
    public final TypeFontTextView noteTitleText;

    @NonNull
    public static ZenreNixDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenreNixDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        View view = inflater.inflate(
                R.layout.fragment_cp_love_note_detail, root, false);
        // With attachToRoot true, root must be non-null, because addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZenreNixDetailBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw, with id naming the view that was not found.
        missingId:
        {
            id = R.id.loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // The include's id replaces the id of the included layout's top view, so this finds
            // that view.
            View title_bar = ViewBindings.findChildViewById(rootView, id);
            if (title_bar == null) {
                break missingId;
            }
            // Runs only after the null check; the nested binding resolves its views within the
            // include's subtree.
            TitleBarBinding titleBar = TitleBarBinding.bind(title_bar);

            id = R.id.tv_note_content;
            TypeFontTextView noteContentText = ViewBindings.findChildViewById(rootView, id);
            if (noteContentText == null) {
                break missingId;
            }

            id = R.id.tv_note_title;
            TypeFontTextView noteTitleText = ViewBindings.findChildViewById(rootView, id);
            if (noteTitleText == null) {
                break missingId;
            }

            // Requires the layout's top view to be a ConstraintLayout; any other type fails this
            // cast with ClassCastException.
            return new ZenreNixDetailBinding((ConstraintLayout) rootView, loadingView,
                    titleBar,
                    noteContentText, noteTitleText);
        }
        // Reports the missing view by resource name rather than by its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores each argument as given without checks; direct callers must pass non-null values.
     */
    public ZenreNixDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LoadingView loadingView_,
            @NonNull TitleBarBinding titleBar_,
            @NonNull TypeFontTextView noteContentText_,
            @NonNull TypeFontTextView noteTitleText_
    ) {
        this.rootLayout = rootView;
        this.loadingView = loadingView_;
        this.titleBar = titleBar_;
        this.noteContentText = noteContentText_;
        this.noteTitleText = noteTitleText_;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
