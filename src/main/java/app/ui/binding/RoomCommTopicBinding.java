/*
 * Binds the room_comm_topic layout, a LinearLayout root holding one topic text view, to two final
 * fields. Inflation hands the root to bind, which looks up the text view and wraps both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RoomCommTopicBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView roomTopicContentTxt;

    @NonNull
    public static RoomCommTopicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RoomCommTopicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that root stays the inflated LinearLayout; a true
        // attachToParent needs a non-null viewGroup for addView.
        View root = layoutInflater.inflate(R.layout.room_comm_topic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public RoomCommTopicBinding(@NonNull LinearLayout rootLayout, @NonNull TextView roomTopicContentTxt) {
        this.rootLayout = rootLayout;
        this.roomTopicContentTxt = roomTopicContentTxt;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static RoomCommTopicBinding bind(@NonNull View view) {
        // With a single lookup there is no running id variable; the constant is used directly,
        // both here and in the error message.
        TextView roomTopicContentTxt = (TextView) ViewBindings.findChildViewById(view, R.id.room_topic_content_txt);
        if (roomTopicContentTxt != null) {
            // The root is cast to LinearLayout only after the text view is found, so a wrong root
            // type throws ClassCastException here.
            return new RoomCommTopicBinding((LinearLayout) view, roomTopicContentTxt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.room_topic_content_txt)));
    }
}
