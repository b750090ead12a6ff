/*
 * Gives typed access to the include_ai_unlock_progress_and_gift_tips layout: a ConstraintLayout
 * root with a nested tips container, two ImageViews, a LinearLayout send-gift area and two
 * TextViews. Both inflate overloads end in bind. bind fetches the six children in a fixed order
 * and casts each one to its field type, and it throws the moment one is absent. Only when all six
 * are present does it cast the root and hand everything to the constructor. The fields are final
 * and set once, so a binding stays tied to the tree it was built from.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * 将AI人设虚拟形象解锁任务进度和送礼解锁提示 ViewBinding
 * ViewBinding for R.layout.include_ai_unlock_progress_and_gift_tips
 * Layout: include_ai_unlock_progress_and_gift_tips.xml
 */
public final class IncludeAiUnlockProgressAndGiftTipsBinding implements ViewBinding {

    /**
     * Set from the view passed to bind and distinct from clTips, which is a child found by id. The
     * layout's root element must therefore be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /** 提示容器 */
    @NonNull
    public final ConstraintLayout clTips;

    /** 礼物图标 */
    @NonNull
    public final ImageView ivGiftIcon;

    /** 左侧小图标 */
    @NonNull
    public final ImageView ivLeftIcon;

    /** 送礼区域 */
    @NonNull
    public final LinearLayout llSendGift;

    /** 发送文字 */
    @NonNull
    public final TextView tvGiftSend;

    /** 提示内容 */
    @NonNull
    public final TextView tvTipsContent;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static IncludeAiUnlockProgressAndGiftTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left detached; the
        // caller must add it somewhere to show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAiUnlockProgressAndGiftTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // false keeps inflate returning the new view while the parent only supplies layout params.
        // Attaching happens below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.include_ai_unlock_progress_and_gift_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeAiUnlockProgressAndGiftTipsBinding bind(@NonNull View view) {
        // 1) cl_tips
        int id = R.id.cl_tips;
        // If a view with this id exists but is not a ConstraintLayout, the cast throws
        // ClassCastException instead of reaching the null check below.
        ConstraintLayout clTips = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clTips == null) {
            // Throwing right here means only the first missing view in this order is reported. For
            // example, if cl_tips and tv_gift_send are both absent, the message names only
            // cl_tips.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // 2) iv_gift_icon
        id = R.id.iv_gift_icon;
        ImageView ivGiftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivGiftIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // 3) iv_left_icon
        id = R.id.iv_left_icon;
        ImageView ivLeftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivLeftIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // 4) ll_send_gift
        id = R.id.ll_send_gift;
        // The XML element for ll_send_gift must stay a LinearLayout; changing its type means
        // changing this cast and the field type together.
        LinearLayout llSendGift = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llSendGift == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // 5) tv_gift_send
        id = R.id.tv_gift_send;
        TextView tvGiftSend = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvGiftSend == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // 6) tv_tips_content
        id = R.id.tv_tips_content;
        // Last lookup; reaching past it means all six children exist.
        TextView tvTipsContent = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvTipsContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The root cast runs only after every child is found, so a root of the wrong type is
        // reported only for an otherwise complete layout.
        return new IncludeAiUnlockProgressAndGiftTipsBinding(
                (ConstraintLayout) view,
                clTips,
                ivGiftIcon,
                ivLeftIcon,
                llSendGift,
                tvGiftSend,
                tvTipsContent
        );
    }

    /**
     * Stores the views as given without checks; bind is the path that proves each one was present.
     */
    public IncludeAiUnlockProgressAndGiftTipsBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull ConstraintLayout clTips,
                                                     @NonNull ImageView ivGiftIcon,
                                                     @NonNull ImageView ivLeftIcon,
                                                     @NonNull LinearLayout llSendGift,
                                                     @NonNull TextView tvGiftSend,
                                                     @NonNull TextView tvTipsContent) {
        this.rootView = rootView;
        this.clTips = clTips;
        this.ivGiftIcon = ivGiftIcon;
        this.ivLeftIcon = ivLeftIcon;
        this.llSendGift = llSendGift;
        this.tvGiftSend = tvGiftSend;
        this.tvTipsContent = tvTipsContent;
    }
}
