/*
 * Binds a comment layout that holds one text view inside a ConstraintLayout root. inflate creates
 * the tree and bind finds content_tv by id. The root fills both rootLayout and containerLayout, so
 * the two fields refer to one object.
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

import cn.lannenia.sweet.R;

public final class FastCommentLongBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout rootLayout;

        @NonNull
        public final TextView contentTv;

        /**
         * Taken from the root view in bind, so it is identical to rootLayout.
         */
        @NonNull
        public final ConstraintLayout containerLayout;

        @NonNull
        public static FastCommentLongBinding inflate(@NonNull LayoutInflater inflater) {
                return inflate(inflater, null, false);
        }

        @NonNull
        public static FastCommentLongBinding inflate(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup parent, boolean attachToParent) {
                // The view is inflated without attaching so that parent only supplies layout
                // parameters. A true attachToParent needs a non-null parent, because addView is
                // called on it.
                View root = inflater.inflate(R.layout.item_fast_comment_long, parent, false);
                if (attachToParent) {
                        parent.addView(root);
                }
                return bind(root);
        }

        @NonNull
        public static FastCommentLongBinding bind(@NonNull View rootView) {
                // id holds the view being looked up so a missing one can be named in the exception.
                int id;
                // The labelled block lets a failed lookup jump to the shared throw with id still
                // holding the missing view.
                missingId: {
                        id = R.id.content_tv;
                        TextView contentTv = ViewBindings.findChildViewById(rootView, id);
                        if (contentTv == null) {
                                break missingId;
                        }

                        // No lookup happens here, so a wrong root type fails with
                        // ClassCastException instead of the missing-view message.
                        ConstraintLayout containerLayout = (ConstraintLayout) rootView;

                        return new FastCommentLongBinding((ConstraintLayout) rootView, contentTv,
                                        containerLayout);
                }
                // Names the missing view by its full resource name, here always content_tv, since
                // that is the only lookup.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        public FastCommentLongBinding(@NonNull ConstraintLayout rootView,
                        @NonNull TextView contentTv, @NonNull ConstraintLayout containerLayout) {
                this.rootLayout = rootView;
                this.contentTv = contentTv;
                this.containerLayout = containerLayout;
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
