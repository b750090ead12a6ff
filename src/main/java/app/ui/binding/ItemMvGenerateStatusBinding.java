/*
 * Binds the item_mv_generate_status layout: a LinearLayout root with a failure image, a
 * RendaLorImageView, an AIRoundedTextView button and two status text views. Both inflate overloads
 * end in bind, which looks up the five children in a fixed order and reports the first missing one
 * by resource name. The container field is not a separate child; bind fills it with the root
 * itself. Every reference is final and set once in the constructor.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.AIRoundedTextView;

public final class ItemMvGenerateStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView generateFailedIv;

    @NonNull
    public final RendaLorImageView generatePag;

    @NonNull
    public final AIRoundedTextView generateStatusBt;

    @NonNull
    public final TextView generateStatusHintTv;
    @NonNull
    public final TextView generateStatusTv;

    /**
     * Same object as rootView, because bind passes the cast root LinearLayout for this parameter.
     */
    @NonNull
    public final LinearLayout container;
    /**
     * The parameter order puts container before generateStatusTv, unlike the field order. Callers
     * must pass the arguments in this order, as bind does.
     */
    public ItemMvGenerateStatusBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView generateFailedIv, @NonNull RendaLorImageView generatePag,
            @NonNull AIRoundedTextView generateStatusBt,
            @NonNull TextView generateStatusHintTv, @NonNull LinearLayout container,
            @NonNull TextView generateStatusTv) {
        this.rootView = rootView;
        this.generateFailedIv = generateFailedIv;
        this.generatePag = generatePag;
        this.generateStatusBt = generateStatusBt;
        this.generateStatusHintTv = generateStatusHintTv;
        this.container = container;
        this.generateStatusTv = generateStatusTv;
    }
    @NonNull
    
    public static ItemMvGenerateStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    
    public static ItemMvGenerateStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. If attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.item_mv_generate_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    
    public static ItemMvGenerateStatusBinding bind(@NonNull View rootView) {
        // A missing view breaks out to report its id below.
        int id;
        missingId: {
            // The lookups run in declaration order, so when several children are absent only the
            // first one is reported. For example, with both generatePag and generateStatusTv
            // missing, the message names generatePag.
            id = R.id.generateFailedIv;
            ImageView generateFailedIv = ViewBindings.findChildViewById(rootView, id);
            if (generateFailedIv == null) {
                break missingId;
            }

            id = R.id.generatePag;
            RendaLorImageView generatePag = ViewBindings.findChildViewById(rootView, id);
            if (generatePag == null) {
                break missingId;
            }

            id = R.id.generateStatusBt;
            AIRoundedTextView generateStatusBt = ViewBindings.findChildViewById(rootView, id);
            if (generateStatusBt == null) {
                break missingId;
            }

            id = R.id.generateStatusHintTv;
            TextView generateStatusHintTv = ViewBindings.findChildViewById(rootView, id);
            if (generateStatusHintTv == null) {
                break missingId;
            }

            // The root is cast here, before the last lookup. A root that is not a LinearLayout
            // throws ClassCastException even when generateStatusTv is absent.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.generateStatusTv;
            TextView generateStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (generateStatusTv == null) {
                break missingId;
            }

            // (LinearLayout) rootView and linearLayout are the same reference, so rootView and
            // container end up identical.
            return new ItemMvGenerateStatusBinding((LinearLayout) rootView, generateFailedIv,
                    generatePag, generateStatusBt, generateStatusHintTv, linearLayout, generateStatusTv);
        }
        // id holds the failed lookup, and getResourceName turns it into the text of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
