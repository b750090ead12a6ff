/*
 * Binds the voice room multi message item, whose FrameLayout root holds an announcement block (a
 * container with title and content texts), the hatKingIv image and the main content text. inflate
 * creates the layout and passes its root to bind, which fetches all five children before
 * constructing the binding. Every field is final and set once in the constructor, so a binding
 * instance refers to the same view objects for its whole lifetime.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.ClickSpanTextView;
import cn.lannenia.im.R;

/** Voice room multi message item */
public final class LantaRenMultiItemBinding implements ViewBinding {
    /**
     * The root is typed FrameLayout here, so getRootLayout returns a FrameLayout while getRoot
     * returns the same object as a plain View.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout announcementContainer;

    @NonNull
    public final ImageView hatKingIv;

    @NonNull
    public final TextView tvAnnouncementContent;

    @NonNull
    public final TextView tvAnnouncementTitle;

    @NonNull
    public final ClickSpanTextView tvContent;

    @NonNull
    public static LantaRenMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenMultiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If the root of item_message_voice_room_multi or any of the five IDs changes view type,
        // the typed lookups and the cast in bind fail with ClassCastException.
        View root = inflater.inflate(R.layout.item_message_voice_room_multi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LantaRenMultiItemBinding(@NonNull FrameLayout root, @NonNull LinearLayout announcementContainer,
            @NonNull ImageView hatKingIv, @NonNull TextView tvAnnouncementContent,
            @NonNull TextView tvAnnouncementTitle, @NonNull ClickSpanTextView tvContent) {
        this.root = root;
        this.announcementContainer = announcementContainer;
        this.hatKingIv = hatKingIv;
        this.tvAnnouncementContent = tvAnnouncementContent;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvContent = tvContent;
    }

    @NonNull
    public static LantaRenMultiItemBinding bind(@NonNull View view) {
        // The lookups run in a fixed order and stop at the first null, leaving i on that ID. With
        // tv_announcement_title missing, for instance, the message names it and tv_content is
        // never searched.
        int i = R.id.announcement_container;
        LinearLayout announcementContainer = ViewBindings.findChildViewById(view, i);
        if (announcementContainer != null) {
            i = R.id.hat_king_iv;
            ImageView hatKingIv = ViewBindings.findChildViewById(view, i);
            if (hatKingIv != null) {
                i = R.id.tv_announcement_content;
                TextView tvAnnouncementContent = ViewBindings.findChildViewById(view, i);
                if (tvAnnouncementContent != null) {
                    i = R.id.tv_announcement_title;
                    TextView tvAnnouncementTitle = ViewBindings.findChildViewById(view, i);
                    if (tvAnnouncementTitle != null) {
                        i = R.id.tv_content;
                        ClickSpanTextView tvContent = ViewBindings.findChildViewById(view, i);
                        if (tvContent != null) {
                            // The constructor takes the views in field order; the two announcement
                            // TextViews share a type, so swapping them here would still compile
                            // but bind them crosswise.
                            return new LantaRenMultiItemBinding((FrameLayout) view, announcementContainer, hatKingIv, tvAnnouncementContent, tvAnnouncementTitle, tvContent);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
